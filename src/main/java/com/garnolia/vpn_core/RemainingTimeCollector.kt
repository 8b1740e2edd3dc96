/*
 * Collector that recomputes each server's availability from an incoming flag: while the flag is
 * true, free servers are marked available. A false value never makes a server unavailable, because
 * an entry that is already available stays so.
 */
package com.garnolia.vpn_core

import kotlinx.coroutines.flow.FlowCollector

internal class RemainingTimeCollector(
    private val viewModel: VpnScreenViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        with(viewModel) {
            setState {
                copy(
                    serverList = currentState.serverList
                        .map { serverInfoState ->
                            // Free servers become available while remaining time is left
                            val isAvailable =
                                serverInfoState.isFree &&
                                        value ||
                                        serverInfoState.isAvailable
                            // && binds tighter than ||, so a paid, unavailable server gives false
                            // || false = false even when value is true.
                            serverInfoState.copy(isAvailable = isAvailable)
                        },
                )
            }
        }
    }
}

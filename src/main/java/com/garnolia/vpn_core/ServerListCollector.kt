/*
 * Translates each server-list Resource emission into screen state. Error is recorded in analytics
 * and sets the Error state. Loading sets the Loading state. Success stores the sorted list and
 * marks Success. Error and Loading keep the previous serverList as it was.
 */
package com.garnolia.vpn_core

import com.garnolia.base.Resource
import com.garnolia.vpn_core.model.ServerInfoDomainModel
import kotlinx.coroutines.flow.FlowCollector

internal class ServerListCollector(
    private val viewModel: VpnScreenViewModel,
) : FlowCollector<
        Resource<List<ServerInfoDomainModel>>,
        > {
    override suspend fun emit(value: Resource<List<ServerInfoDomainModel>>) {
        when (value) {
            is Resource.Error -> {
                with(viewModel) {
                    inAppAnalytics.recordException(
                        value.throwable,
                    )
                    setState {
                        copy(
                            serverListState = ServerListState.Error,
                        )
                    }
                }
            }

            // Empty leaves the whole state untouched, including serverListState.
            Resource.Empty -> Unit

            Resource.Loading -> {
                with(viewModel) {
                    setState { copy(serverListState = ServerListState.Loading) }
                }
            }

            is Resource.Success -> {
                with(viewModel) {
                    setState {
                        // Booleans sort with true above false, so free servers come first, and the
                        // stable sort keeps the incoming order within each group: [paidA, freeB,
                        // paidC, freeD] becomes [freeB, freeD, paidA, paidC].
                        val sortedServerList = value.data
                            .sortedByDescending { serverInfo ->
                                serverInfo.isFree
                            }
                        copy(
                            serverList = sortedServerList,
                            serverListState = ServerListState.Success,
                        )
                    }
                }
            }
        }
    }
}

/*
 * Emits exactly once per call from the in-memory cache: Loading when no list is cached, otherwise
 * Success with the cached list.
 */
package com.garnolia.vpn_core

import com.garnolia.base.Resource
import com.garnolia.vpn_core.model.ServerInfoDomainModel

internal suspend fun VpnScreenViewModel.emitServerList(
    collector: kotlinx.coroutines.flow.FlowCollector<
        Resource<List<ServerInfoDomainModel>>,
            >,
) {
    inMemoryCache.serverList
        .let { list ->
            if (list == null) {
                collector.emit(
                    Resource.Loading
                )
                // Returning from let skips the Success emission; a non-null empty list still
                // reaches Success.
                return@let
            }
            collector.emit(
                Resource.Success(
                    list,
                ),
            )
        }
}

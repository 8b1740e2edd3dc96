package app.tracker.events

import app.vpn.connect.ServerRepository

import common.ResourceUtils

import dispatch.DispatcherProvider

import stream.ResultFlow

import util.CollectionUtils

/**
 * Loads the VPN data flow from [ServerRepository] and runs it on [DispatcherProvider.defaultDispatcher].
 */
class VpnDataLoader(@JvmField val repository: ServerRepository) : ResourceUtils() {

    /**
     * The repository's own flow is reused as is and only shifted to the default dispatcher.
     */
    suspend fun loadVpnData(): ResultFlow {
        val dataFlow = repository.getVpnData()
        return CollectionUtils.withDispatcher(dataFlow, DispatcherProvider.defaultDispatcher)
    }
}

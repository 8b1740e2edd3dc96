/*
 * Wraps a FetchProfilesContinuation over the server repository in a SuspendFunctionFlow and moves
 * it onto a dispatcher.
 */
package app.tracker.events

import app.vpn.connect.FetchProfilesContinuation
import app.vpn.connect.ServerRepository

import common.ResourceUtils

import dispatch.DispatcherProvider

import flowbuilder.SuspendFunctionFlow

import stream.ResultFlow

import util.CollectionUtils

/**
 * Builds the server flow from [ServerRepository] and runs it on [DispatcherProvider.ioDispatcher].
 */
class ServerInfoLoader(@JvmField val serverRepository: ServerRepository) : ResourceUtils() {
    suspend fun loadServers(): ResultFlow {
        val rawFlow = SuspendFunctionFlow(FetchProfilesContinuation(serverRepository, null))
        // Uses the IO dispatcher, while the other providers here use the default dispatcher.
        return CollectionUtils.withDispatcher(rawFlow, DispatcherProvider.ioDispatcher)
    }
}

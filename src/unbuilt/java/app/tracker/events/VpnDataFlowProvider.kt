/*
 * Wraps a DisconnectContinuation over the repository in a SuspendFunctionFlow and moves it onto
 * the default dispatcher, with no FlowOptions wrapper.
 */
package app.tracker.events

import app.vpn.connect.DisconnectContinuation
import app.vpn.connect.ServerRepository

import common.ResourceUtils

import dispatch.DispatcherProvider

import flowbuilder.SuspendFunctionFlow

import stream.ResultFlow

import util.CollectionUtils

/**
 * Builds the disconnect flow from [ServerRepository] and runs it on [DispatcherProvider.defaultDispatcher].
 */
class VpnDataFlowProvider(@JvmField val repository: ServerRepository) : ResourceUtils() {

    /**
     * Declared suspend although it only assembles the flow, so it can be called only from a
     * coroutine or another suspend function.
     */
    suspend fun observeVpnData(): ResultFlow {
        val continuation = DisconnectContinuation(repository, null)
        val suspendFlow = SuspendFunctionFlow(continuation)
        return CollectionUtils.withDispatcher(suspendFlow, DispatcherProvider.defaultDispatcher)
    }
}

/*
 * Turns one server into a result flow. A ConnectContinuation over the repository and server
 * becomes a SuspendFunctionFlow, is wrapped with FlowOptions(8, null), and is then moved onto the
 * default dispatcher.
 */
package app.tracker.events

import app.vpn.connect.ConnectContinuation
import app.vpn.connect.ServerRepository

import common.ResourceUtils

import dispatch.DispatcherProvider

import flowbuilder.FlowOptions
import flowbuilder.SuspendFunctionFlow

import server.ServerInfoDomainModel

import stream.ResultFlow
import stream.ResultFlowWrapper

import util.CollectionUtils

/**
 * Builds the flow for the given server, wraps it and runs it on [DispatcherProvider.defaultDispatcher].
 */
class ServerInfoFlowProvider(@JvmField val repository: ServerRepository) : ResourceUtils() {
    fun observeServerInfo(serverInfo: ServerInfoDomainModel?): ResultFlow {
        // The parameter is nullable, but the !! means passing null throws a NullPointerException
        // before any flow is built.
        val continuation = ConnectContinuation(repository, serverInfo!!, null)
        val suspendFlow = SuspendFunctionFlow(continuation)
        val wrappedFlow = ResultFlowWrapper(suspendFlow, FlowOptions(8, null))
        return CollectionUtils.withDispatcher(wrappedFlow, DispatcherProvider.defaultDispatcher)
    }
}

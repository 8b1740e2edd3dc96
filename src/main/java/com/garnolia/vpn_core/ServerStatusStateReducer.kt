/*
 * Builds a new screen state whose server list has the entry matching serverId transformed by
 * MarkServerConnected, using the view model's reduceListItemById on model.currentState's list.
 */
package com.garnolia.vpn_core

internal class ServerStatusStateReducer(
    private val model: VpnScreenViewModel,
    private val serverId: Int?
) : (VpnScreenContract.State) -> VpnScreenContract.State {
    override fun invoke(current: VpnScreenContract.State): VpnScreenContract.State {
        return current.copy(
            serverList = model.reduceListItemById(
                model.currentState.serverList,
                serverId,
                MarkServerConnected
            )
        )
    }
}

/*
 * An immutable snapshot of the connection screen that MainViewModel copies into its cache. Its
 * toString prints it under the name State, with every field.
 */
package app.connection

import app.viewmodel.State
import server.ServerInfoDomainModel
import server.VpnServiceStatus

data class ScreenState(
    val serverListState: ServerListState,
    val serverList: List<ServerInfoDomainModel>,
    val vpnServiceStatus: VpnServiceStatus,
    val showPermissionDialog: Boolean,
    val isConnected: Boolean
) : State {
    override fun toString(): String {
        return "State(serverListState=$serverListState, serverList=$serverList, vpnServiceStatus=$vpnServiceStatus" +
                ", showPermissionDialog=$showPermissionDialog, isConnected=$isConnected)"
    }
}

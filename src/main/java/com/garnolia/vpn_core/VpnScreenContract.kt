/*
 * Defines the VPN screen's state, one-off effects and user events, each built on the shared base
 * UI state, effect and event types.
 */
package com.garnolia.vpn_core

import com.garnolia.base.UiEffect
import com.garnolia.base.UiEvent
import com.garnolia.base.UiState
import com.garnolia.vpn_core.model.ServerInfoDomainModel
import com.garnolia.vpn_core.model.VpnStatus

class VpnScreenContract {
    /**
     * Snapshot of the screen: list load status, servers, service status, dialog visibility and
     * connection flag.
     */
    data class State(
        val serverListState: ServerListState,
        val serverList: List<ServerInfoDomainModel>,
        val vpnServiceStatus: VpnStatus,
        val showPermissionDialog: Boolean,
        val isConnected: Boolean
    ) : UiState

    /**
     * One-off outputs such as toast messages, kept apart from the persistent state.
     */
    sealed class Effect : UiEffect {
        class ShowToastMessage(val message: String) : Effect()
    }

    sealed class Event : UiEvent {
        object OnReloadServerList : Event()
        object OnReturnToPage : Event()
        object OnClickEarnTime : Event()
        object OnHidePermissionDialog : Event()

        /**
         * Events from here on carry the server they act on.
         */
        class OnItemClicked(val item: ServerInfoDomainModel) : Event()
        class OnClickLockedServer(val server: ServerInfoDomainModel) : Event()
        class OnClickConnectVpn(val server: ServerInfoDomainModel) : Event()
        class OnClickDisconnectVpn(val server: ServerInfoDomainModel) : Event()
    }
}

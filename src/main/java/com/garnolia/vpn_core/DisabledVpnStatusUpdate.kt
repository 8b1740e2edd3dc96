package com.garnolia.vpn_core

import com.garnolia.vpn_core.model.VpnStatus

internal object DisabledVpnStatusUpdate
    : (VpnScreenContract.State) -> VpnScreenContract.State {
    // Only vpnServiceStatus changes here; isConnected keeps its previous value.
    override fun invoke(
        state: VpnScreenContract.State,
    ) = state.copy(
        vpnServiceStatus = VpnStatus.Disabled,
    )
}

package com.garnolia.vpn_core

import com.garnolia.vpn_core.model.VpnStatus

internal object DisabledVpnStatusUpdate
    : (VpnScreenContract.State) -> VpnScreenContract.State {
    // Only vpnStatus changes here; isConnected keeps its previous value.
    override fun invoke(
        state: VpnScreenContract.State,
    ) = state.copy(
        vpnStatus = VpnStatus.Disabled,
    )
}

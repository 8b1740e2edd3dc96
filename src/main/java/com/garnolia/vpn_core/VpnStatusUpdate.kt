/*
 * Reducer that copies a VPN status into state and sets isConnected true only for Connected. The
 * resource must be Resource.Success, or the cast throws ClassCastException.
 */
package com.garnolia.vpn_core

import com.garnolia.base.Resource
import com.garnolia.vpn_core.model.VpnStatus

internal class VpnStatusUpdate(
    private val resource: Resource<VpnStatus>,
) : (VpnScreenContract.State) -> VpnScreenContract.State {
    override fun invoke(
        state: VpnScreenContract.State,
    ) = state.copy(
        vpnServiceStatus = (resource as Resource.Success<VpnStatus>)
            .data,
        isConnected = (resource as Resource.Success<VpnStatus>)
            .data == VpnStatus.Connected,
    )
}

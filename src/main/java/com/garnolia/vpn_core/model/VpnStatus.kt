/*
 * Closed set of four VPN states, so a when expression over it can be exhaustive.
 */
package com.garnolia.vpn_core.model

sealed class VpnStatus {
    object Connecting : VpnStatus()
    object Connected : VpnStatus()
    object Disconnecting : VpnStatus()
    object Disabled : VpnStatus()
}

/*
 * Suspending predicate that matches screen states whose VPN service status is VpnStatus.Disabled,
 * and AwaitVpnDisabledState waits on it.
 */
package com.garnolia.vpn_core

import com.garnolia.vpn_core.model.VpnStatus

object VpnDisabledPredicate : suspend (VpnScreenContract.State) -> Boolean {
  override suspend fun invoke(state: VpnScreenContract.State): Boolean =
    state.vpnServiceStatus == VpnStatus.Disabled
}

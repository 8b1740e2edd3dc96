/*
 * Reducer identical to ConnectingStateUpdate that copies the state with the permission dialog flag
 * set.
 */
package com.garnolia.vpn_core

object ReconnectingStateUpdate : (VpnScreenContract.State) -> VpnScreenContract.State {
  override fun invoke(state: VpnScreenContract.State): VpnScreenContract.State =
    state.copy(showPermissionDialog = true)
}

/*
 * Reducer that returns a copy of the screen state with the permission dialog flag turned on.
 */
package com.garnolia.vpn_core

object ConnectingStateUpdate : (VpnScreenContract.State) -> VpnScreenContract.State {
  override fun invoke(state: VpnScreenContract.State): VpnScreenContract.State =
    state.copy(showPermissionDialog = true)
}

/*
 * Reducer that returns a copy of the screen state with the permission dialog flag cleared.
 */
package com.garnolia.vpn_core

object HidePermissionDialogUpdate : (VpnScreenContract.State) -> VpnScreenContract.State {
  override fun invoke(state: VpnScreenContract.State): VpnScreenContract.State =
    state.copy(showPermissionDialog = false)
}

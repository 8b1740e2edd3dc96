/*
 * Suspending predicate that is true while the screen state shows no permission dialog.
 */
package com.garnolia.vpn_core

object NoPermissionDialogShown : suspend (VpnScreenContract.State) -> Boolean {
  override suspend fun invoke(state: VpnScreenContract.State): Boolean = !state.showPermissionDialog
}

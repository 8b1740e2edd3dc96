/*
 * Applies the same test as NoPermissionDialogShown and is true only when the permission dialog
 * flag is off.
 */
package com.garnolia.vpn_core

object ReconnectPermissionPredicate : suspend (VpnScreenContract.State) -> Boolean {
  override suspend fun invoke(state: VpnScreenContract.State): Boolean = !state.showPermissionDialog
}

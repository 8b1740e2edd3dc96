package com.garnolia.vpn_core

// Restores the saved state, ignoring the current one
class ReturnToPageUpdate(
  private val savedState: VpnScreenContract.State
) : (VpnScreenContract.State) -> VpnScreenContract.State {
  /**
   * Returns a shallow copy, so the result is a different instance from savedState.
   */
  override fun invoke(state: VpnScreenContract.State): VpnScreenContract.State = savedState.copy()
}

/*
 * Suspends until the view model's UI state reports a disabled VPN and returns that state.
 */
package com.garnolia.vpn_core

import kotlinx.coroutines.flow.first

class AwaitVpnDisabledState(private val viewModel: VpnScreenViewModel) {
  suspend operator fun invoke(): VpnScreenContract.State = viewModel.uiState.first(VpnDisabledPredicate)
}

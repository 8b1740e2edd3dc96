/*
 * Runs the stop-VPN use case with a null request and collects its flow to completion, discarding
 * the values it emits.
 */
package com.garnolia.vpn_core

import kotlinx.coroutines.flow.collect

class ReconnectVpnAction(private val viewModel: VpnScreenViewModel) {
  suspend operator fun invoke() {
    viewModel.stopVpnUseCase
      .buildRequest(null)
      .collect()
  }
}

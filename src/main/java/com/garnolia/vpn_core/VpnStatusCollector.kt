/*
 * Feeds VPN status resources into the view model. An error is recorded and the screen is set to
 * the disabled-status reducer, while a success updates both the displayed status and the connected
 * state of the server list. Loading and empty values change nothing.
 */
package com.garnolia.vpn_core

import com.garnolia.base.Resource
import com.garnolia.vpn_core.model.VpnStatus
import kotlinx.coroutines.flow.FlowCollector

class VpnStatusCollector(
  private val viewModel: VpnScreenViewModel
) : FlowCollector<Resource<VpnStatus>> {
  override suspend fun emit(value: Resource<VpnStatus>) {
    when (value) {
      is Resource.Error -> {
        viewModel.inAppAnalytics.recordException(value.throwable)
        viewModel.setState(DisabledVpnStatusUpdate)
      }

      is Resource.Success -> {
        // update UI status
        viewModel.setState(VpnStatusUpdate(value))

        // update server list connected or disconnected
        viewModel.updateServerStatus(value.data)
      }

      is Resource.Loading, Resource.Empty -> Unit
    }
  }
}

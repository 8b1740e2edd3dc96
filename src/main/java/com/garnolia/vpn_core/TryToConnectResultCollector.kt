/*
 * Flow collector for Boolean results that records each Resource.Error throwable through the view
 * model's in-app analytics and drops loading, success and empty values.
 */
package com.garnolia.vpn_core

import com.garnolia.base.Resource
import kotlinx.coroutines.flow.FlowCollector

class TryToConnectResultCollector(private val viewModel: VpnScreenViewModel) :
  FlowCollector<Resource<Boolean>> {
  override suspend fun emit(value: Resource<Boolean>) {
    when (value) {
      is Resource.Error -> viewModel.inAppAnalytics.recordException(value.throwable)
      else -> {}
    }
  }
}

/*
 * Suspending function object that emits one Resource.Loading value into whichever Boolean resource
 * collector it is given.
 */
package com.garnolia.vpn_core

import com.garnolia.base.Resource
import kotlinx.coroutines.flow.FlowCollector

object EmitLoadingState : suspend (FlowCollector<Resource<Boolean>>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Resource<Boolean>>) {
    collector.emit(Resource.Loading)
  }
}

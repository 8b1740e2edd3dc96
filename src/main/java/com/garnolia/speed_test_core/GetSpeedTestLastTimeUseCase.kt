/*
 * Emits the last speed test time from the repository, running upstream on the IO dispatcher;
 * params are ignored.
 */
package com.garnolia.speed_test_core

import com.garnolia.base.BaseUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class GetSpeedTestLastTimeUseCase(
    private val speedTestRepository: SpeedTestRepository
) : BaseUseCase<Long, Any>() {
    override suspend fun buildRequest(params: Any?) =
        speedTestRepository.getSpeedTestLastTime().flowOn(Dispatchers.IO)
}

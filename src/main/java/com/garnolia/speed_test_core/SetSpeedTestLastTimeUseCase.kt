/*
 * Stores the speed-test last-time value through SpeedTestRepository and runs the repository's flow
 * on Dispatchers.IO.
 */
package com.garnolia.speed_test_core

import com.garnolia.base.BaseUseCase
import com.garnolia.base.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class SetSpeedTestLastTimeUseCase(
    private val speedTestRepository: SpeedTestRepository
) : BaseUseCase<Boolean, Long>() {
    override suspend fun buildRequest(params: Long?): Flow<Resource<Boolean>> {
        // params must not be null; a null request throws before any flow is built.
        return speedTestRepository.setSpeedTestLastTime(params!!).flowOn(Dispatchers.IO)
    }

}

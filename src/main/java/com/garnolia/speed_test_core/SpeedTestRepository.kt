/*
 * Declares suspend reads and writes of the last speed test time, each returned as a Flow of
 * Resource.
 */
package com.garnolia.speed_test_core

import com.garnolia.base.Resource
import kotlinx.coroutines.flow.Flow

interface SpeedTestRepository {
    suspend fun getSpeedTestLastTime():Flow<Resource<Long>>
    suspend fun setSpeedTestLastTime(time : Long):Flow<Resource<Boolean>>
}

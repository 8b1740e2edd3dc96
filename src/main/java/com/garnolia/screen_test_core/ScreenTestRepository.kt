/*
 * Contract for storing and reading the last screen test time, with each call returning a
 * Resource-wrapped flow.
 */
package com.garnolia.screen_test_core

import com.garnolia.base.Resource
import kotlinx.coroutines.flow.Flow

interface ScreenTestRepository {
    suspend fun setScreenTestLastTime(time: Long): Flow<Resource<Boolean>>
    suspend fun getScreenTestLastTime(): Flow<Resource<Long>>
}

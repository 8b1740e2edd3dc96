/*
 * Reads the last screen test time as a Long from ScreenTestRepository, ignoring params and moving
 * upstream collection onto the IO dispatcher.
 */
package com.garnolia.screen_test_core

import com.garnolia.base.BaseUseCase
import com.garnolia.base.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetScreenTestLastTimeUseCase(
    private val repository: ScreenTestRepository,
) : BaseUseCase<Long, Any>() {
    override suspend fun buildRequest(params: Any?): Flow<Resource<Long>> {
        return repository.getScreenTestLastTime().flowOn(Dispatchers.IO)
    }
}

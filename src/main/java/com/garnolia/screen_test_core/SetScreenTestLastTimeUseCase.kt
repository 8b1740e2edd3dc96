/*
 * Stores a given time as the last screen test time through ScreenTestRepository, running upstream
 * on IO; the repository's Boolean result is exposed as Any.
 */
package com.garnolia.screen_test_core

import com.garnolia.base.BaseUseCase
import com.garnolia.base.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class SetScreenTestLastTimeUseCase(private val repository: ScreenTestRepository) :
    BaseUseCase<Any, Long>() {
    override suspend fun buildRequest(params: Long?): Flow<Resource<Any>> {
        // A null params value throws at the !! before the repository is called.
        return repository.setScreenTestLastTime(params!!).flowOn(Dispatchers.IO)
    }
}

/*
 * Keeps a single finish timestamp and turns it into time-limited grants and a countdown stream.
 */
package com.garnolia.common.repo

import com.garnolia.base.Resource

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class RemainingTimeRepositoryImpl(
    private val prefsRepository: RemainingTimeDataRepository
) : RemainingTimeRepository {

    override suspend fun addRemainingTime(params: Long): Flow<Resource<Boolean>> = flow {
        // Added time stacks onto a deadline that is still in the future. An expired or unset
        // deadline restarts from now instead. For example, with 30 s left, adding 60000 leaves
        // about 90 s.
        val prefsTime = prefsRepository.finishTime
        prefsRepository.finishTime = if (prefsTime > System.currentTimeMillis()) {
            prefsTime + params
        } else {
            System.currentTimeMillis() + params
        }
        emit(Resource.Success(true))
    }

    /**
     * Never completes on its own and emits once a second until the collector cancels. Any
     * exception becomes a single Resource.Error.
     */
    override suspend fun getRemainingTime(): Flow<Resource<Long>> = flow<Resource<Long>> {
        while (true) {
            emit(
                Resource.Success(
                    kotlin.math.max(
                        0L,
                        prefsRepository.finishTime - System.currentTimeMillis()
                    )
                )
            )
            delay(1_000L)
        }
    }.catch { emit(Resource.Error(it)) }
}

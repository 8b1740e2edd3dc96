/*
 * Saves and reads the time of the last speed test as a Long preference under a single key, and
 * wraps each outcome in a Resource flow so callers can tell success, absence and failure apart.
 */
package com.garnolia.vpn.di.impl

import com.garnolia.base.Resource
import com.garnolia.local_preferences.PreferenceRepository
import com.garnolia.speed_test_core.SpeedTestRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SpeedTestRepositoryImpl(
    private val preferenceRepository: PreferenceRepository
) : SpeedTestRepository {

    /**
     * The preference write runs only when the returned cold flow is collected, and it runs again
     * on each collection.
     */
    override suspend fun setSpeedTestLastTime(
        time: Long
    ): Flow<Resource<Boolean>> = flow {
        try {
            preferenceRepository.save(
                key = "speed_test_last_time",
                value = time
            )
            emit(Resource.Success(data = true))
        } catch (e: Exception) {
            emit(Resource.Error(throwable = e))
        }
    }

    override suspend fun getSpeedTestLastTime(): Flow<Resource<Long>> = preferenceRepository
        .readLongFlow(
            key = "speed_test_last_time"
        ).map {
            // A key with no stored value maps to Empty, not Success, so a stored 0 still counts as
            // a value.
            if (it == null) {
                Resource.Empty
            } else {
                Resource.Success(data = it)
            }
        }
        .catch {
            // Once upstream fails, this emits a single Error and the flow completes, so no later
            // readings arrive.
            emit(Resource.Error(throwable = it))
        }

}

/*
 * Stores and reads the last screen test time under one shared preference key, wrapping each
 * outcome in a Resource, so the getter's flow reports what the setter saved.
 */
package com.garnolia.vpn.di.impl

import com.garnolia.base.Resource
import com.garnolia.local_preferences.PreferenceRepository
import com.garnolia.screen_test_core.ScreenTestRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ScreenTestRepositoryImpl(
    private val preferenceRepository: PreferenceRepository
) : ScreenTestRepository {


    /**
     * The flow is cold, so the save runs only when a collector subscribes, and it then emits a
     * single result.
     */
    override suspend fun setScreenTestLastTime(time: Long): Flow<Resource<Boolean>> = flow {
        try {
            preferenceRepository.save("screen_test_last_time", time)
            emit(Resource.Success(true))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    override suspend fun getScreenTestLastTime(): Flow<Resource<Long>> {
        return preferenceRepository.readLongFlow("screen_test_last_time")
            .map {
                // A key that was never saved reads as null and maps to Empty, not Error.
                if (it == null)
                    Resource.Empty
                else
                    Resource.Success(it)
            }
            .catch { emit(Resource.Error(it)) }
    }

}

/*
 * Adds a fixed interval of remaining time by delegating to AddRemainingTimeUseCase, converting
 * minutes to milliseconds and moving upstream work onto the Default dispatcher; params are
 * ignored.
 */
package com.garnolia.common.use_case

import com.garnolia.base.BaseUseCase
import com.garnolia.base.Resource
import com.garnolia.common.BuildConfig
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class Add30MinutesRemainingTimeUseCase(private val addRemainingTimeUseCase: AddRemainingTimeUseCase) :
    BaseUseCase<Boolean, Any>() {

    override suspend fun buildRequest(params: Any?): Flow<Resource<Boolean>> {
        // Debug builds add a shorter interval
        val minutes = if (BuildConfig.DEBUG_MODE) 2 else 30
        // Worked values: 30 minutes converts to 1,800,000 ms and 2 minutes to 120,000 ms before
        // reaching the delegate.
        return addRemainingTimeUseCase.buildRequest(
            minutes.toDuration(DurationUnit.MINUTES).inWholeMilliseconds,
        ).flowOn(Dispatchers.Default)
    }
}

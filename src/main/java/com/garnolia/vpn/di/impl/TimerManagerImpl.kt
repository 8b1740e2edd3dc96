/*
 * Publishes the milliseconds left until the finish time stored in the repository, and whether any
 * time remains. The value changes only when recalculate is called, so something must call it
 * repeatedly to make the countdown tick.
 */
package com.garnolia.vpn.di.impl

import com.garnolia.common.manager.TimerManager
import com.garnolia.common.repo.RemainingTimeDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlin.math.max

class TimerManagerImpl(
    private val remainingTimeDataRepository: RemainingTimeDataRepository
) : TimerManager {

    /**
     * Starts at 0, so hasRemainingTimeFlow reports false until the first recalculate.
     */
    private val timerFlow = MutableStateFlow(value = 0L)
    override val remainingTimeFlow: Flow<Long>
        get() = timerFlow.asSharedFlow()

    override fun hasRemainingTimeFlow(): Flow<Boolean> =
        timerFlow.map {
            it > 0L
        }

    override suspend fun recalculate() {
        val finishMillis = remainingTimeDataRepository.finishTime
        val currentTime = System.currentTimeMillis()
        val remaining = finishMillis - currentTime
        // Clamped at zero. With a finish of 10,000 and a current time of 12,000, remaining is
        // -2,000, so 0 is emitted and the flag reads false.
        val absolutePipelinesAbsoluteTime = max(remaining, 0L)

        timerFlow.emit(value = absolutePipelinesAbsoluteTime)
    }

}

/*
 * Exposes remaining time, whether any remains, and a way to recalculate it.
 */
package com.garnolia.common.manager

import kotlinx.coroutines.flow.Flow

interface TimerManager {
    val remainingTimeFlow: Flow<Long>
    fun hasRemainingTimeFlow(): Flow<Boolean>
    suspend fun recalculate()
}

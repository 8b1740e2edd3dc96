/*
 * Adds time to a stored deadline and streams how much of it remains.
 */
package com.garnolia.common.repo

import com.garnolia.base.Resource

import kotlinx.coroutines.flow.Flow

interface RemainingTimeRepository {
    suspend fun addRemainingTime(params: Long): Flow<Resource<Boolean>>
    suspend fun getRemainingTime(): Flow<Resource<Long>>
}

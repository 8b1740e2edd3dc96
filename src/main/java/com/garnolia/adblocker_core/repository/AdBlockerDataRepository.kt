/*
 * Declares DNS setup and cleanup, ad-blocker status reads and writes, and browser-app loading;
 * each call suspends and returns a Flow of Resource wrapping its result.
 */
package com.garnolia.adblocker_core.repository

import com.garnolia.adblocker_core.AppModel
import com.garnolia.base.Resource

import kotlinx.coroutines.flow.Flow

interface AdBlockerDataRepository {
    suspend fun setupDns(): Flow<Resource<Boolean>>
    suspend fun cleanDns(): Flow<Resource<Boolean>>
    suspend fun setAdBlockerStatus(params: Boolean): Flow<Resource<Boolean>>
    suspend fun getAdBlockerStatus(): Flow<Resource<Boolean>>
    suspend fun getBrowserApps(): Flow<Resource<List<AppModel>>>
}

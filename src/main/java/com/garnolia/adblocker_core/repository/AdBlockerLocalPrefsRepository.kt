/*
 * Declares suspending storage of the ad-block status, which is read back as a Flow whose value may
 * be null.
 */
package com.garnolia.adblocker_core.repository

import kotlinx.coroutines.flow.Flow

interface AdBlockerLocalPrefsRepository {
    suspend fun setAdBlockStatus(status: Boolean)
    suspend fun getAdBlockStatus(): Flow<Boolean?>
}

/*
 * Stores the ad-blocker on/off flag under the key "adblocker_status". It reads the flag as a flow
 * from the injected preference repository and writes it both there and into the default shared
 * preferences.
 */
package com.garnolia.vpn.di.impl

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.garnolia.adblocker_core.repository.AdBlockerLocalPrefsRepository
import com.garnolia.local_preferences.PreferenceRepository
import kotlinx.coroutines.flow.Flow

class AdBlockerLocalPrefsRepositoryImpl(
    private val preferenceRepository: PreferenceRepository,
    private val context: Context
) : AdBlockerLocalPrefsRepository {
    override suspend fun getAdBlockStatus(): Flow<Boolean?> {
        return preferenceRepository.readBooleanFlow("adblocker_status")
    }

    /**
     * Writes both stores under the same key, so code that reads either one gets the new status.
     */
    override suspend fun setAdBlockStatus(status: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit {
            putBoolean("adblocker_status", status)
        }
        preferenceRepository.save("adblocker_status", status)
    }
}

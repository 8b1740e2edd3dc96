/*
 * Persists the finish time in the app's default shared preferences under a single key.
 */
package com.garnolia.common.repo

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class RemainingTimeDataRepositoryImpl(
    private val context: Context
) : RemainingTimeDataRepository {

    private val sharedPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    override var finishTime: Long
        get() = sharedPreferences.getLong(FINISH_TIME, 0L)
        set(value) = sharedPreferences.edit().putLong(FINISH_TIME, value).apply()

    companion object {
        private const val FINISH_TIME = "FINISH_TIME"
    }
}

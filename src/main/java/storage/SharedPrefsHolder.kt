package storage

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Holds the app's default shared preferences, where RemainingTimeDataRepositoryImpl keeps
 * FINISH_TIME. Both names give the same instance.
 */
class SharedPrefsHolder(context: Context) {
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val preferences: SharedPreferences get() = sharedPreferences
}

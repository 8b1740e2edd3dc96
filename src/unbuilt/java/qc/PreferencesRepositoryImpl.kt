/*
 * Writes and reads typed preference values in the context's dataStore, keyed by a plain string
 * name. putValue picks a typed key from the runtime type of the value and writes it in one edit
 * transaction. Each getter takes one snapshot of the data, looks up the same name with its own
 * typed key and returns null when nothing is stored there.
 */
package qc

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.first

class PreferencesRepositoryImpl(
    private val context: Context,
) : PreferenceStoreHolder {

    override suspend fun putValue(key: String, value: Any) {
        // Values of any other runtime type match no branch, so nothing is written and no error is
        // raised.
        when (value) {
            is Boolean -> context.dataStore.edit { it[booleanPreferencesKey(key)] = value }
            is Double -> context.dataStore.edit { it[doublePreferencesKey(key)] = value }
            is Float -> context.dataStore.edit { it[floatPreferencesKey(key)] = value }
            is Int -> context.dataStore.edit { it[intPreferencesKey(key)] = value }
            is Long -> context.dataStore.edit { it[longPreferencesKey(key)] = value }
            is String -> context.dataStore.edit { it[stringPreferencesKey(key)] = value }
            is Set<*> -> {
                // Only the first element is checked: setOf(1) throws, while setOf("a", 1) passes
                // and is stored as {"a", "1"}; a null first element also throws.
                if (value.isNotEmpty() && value.first() !is String) throw IllegalArgumentException("Supports only Set<String>")
                context.dataStore.edit {
                    // Null elements are dropped, so setOf("a", null) stores {"a"}, and an empty
                    // set is stored as an empty set.
                    it[stringSetPreferencesKey(key)] = value.filterNotNull().map { v -> v.toString() }.toSet()
                }
            }
        }
    }

    override suspend fun getString(key: String): String? {
        // first() takes the current snapshot and stops collecting, so later changes are not seen
        // by this call.
        val preferences = context.dataStore.data.first()
        return preferences[stringPreferencesKey(key)]
    }

    override suspend fun getInt(key: String): Int? {
        val preferences = context.dataStore.data.first()
        return preferences[intPreferencesKey(key)]
    }

    override suspend fun getLong(key: String): Long? {
        val preferences = context.dataStore.data.first()
        return preferences[longPreferencesKey(key)]
    }

    override suspend fun getBoolean(key: String): Boolean? {
        val preferences = context.dataStore.data.first()
        return preferences[booleanPreferencesKey(key)]
    }
}

package com.garnolia.local_preferences

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Reads must use the same type as the save did, because save picks the key type from the runtime
 * class of value. For example, save(k, 1.5) stores a Double, so readFloat(k) will not see it.
 */
class PreferenceRepositoryImpl(private val context: Context): PreferenceRepository {
    /**
     * Read [Boolean] values from DataStore
     *
     * @param [key] to retrieve data
     * @return [Boolean] type of data or null
     */
    override suspend fun readBoolean(key: String): Boolean? {
        // first() takes one snapshot and suspends until DataStore has loaded; later changes are
        // not seen by the caller.
        val values = context.getDataStore().data.first()
        return values[booleanPreferencesKey(key)]
    }

    /**
     * Read [Boolean] values from DataStore with flow changes
     *
     * @param [key] to retrieve data
     * @return [Flow] on [Boolean] type of data or null
     */
    override suspend fun readBooleanFlow(key: String): Flow<Boolean?> {
        // The returned flow re-emits whenever any preference in the store changes, even if this
        // key's value stays the same. Null means the key is absent.
        return context.getDataStore().data.map { pref -> pref[booleanPreferencesKey(key)] }
    }

    /**
     * Read [Double] values from DataStore
     *
     * @param [key] to retrieve data
     * @return [Double] type of data or null
     */
    override suspend fun readDouble(key: String): Double? {
        val values = context.getDataStore().data.first()
        return values[doublePreferencesKey(key)]
    }

    /**
     * Read [Double] values from DataStore with flow changes
     *
     * @param [key] to retrieve data
     * @return [Flow] on [Double] type of data or null
     */
    override suspend fun readDoubleFlow(key: String): Flow<Double?> {
        val values = context.getDataStore().data.map { pref -> pref[doublePreferencesKey(key)] }
        return values
    }

    /**
     * Read [Float] values from DataStore
     *
     * @param [key] to retrieve data
     * @return [Float] type of data or null
     */
    override suspend fun readFloat(key: String): Float? {
        val values = context.getDataStore().data.first()
        return values[floatPreferencesKey(key)]
    }

    /**
     * Read [Float] values from DataStore with flow changes
     *
     * @param [key] to retrieve data
     * @return [Flow] on [Float] type of data or null
     */
    override suspend fun readFloatFlow(key: String): Flow<Float?> {
        return context.getDataStore().data.map { pref -> pref[floatPreferencesKey(key)] }
    }

    /**
     * Read [Int] values from DataStore
     *
     * @param [key] to retrieve data
     * @return [Int] type of data or null
     */
    override suspend fun readInt(key: String): Int? {
        val values = context.getDataStore().data.first()
        return values[intPreferencesKey(key)]
    }

    /**
     * Read [Int] values from DataStore with flow changes
     *
     * @param [key] to retrieve data
     * @return [Flow] on [Int] type of data or null
     */
    override suspend fun readIntFlow(key: String): Flow<Int?> {
        return context.getDataStore().data.map { pref -> pref[intPreferencesKey(key)] }
    }

    /**
     * Read [Long] values from DataStore
     *
     * @param [key] to retrieve data
     * @return [Long] type of data or null
     */
    override suspend fun readLong(key: String): Long? {
        val values = context.getDataStore().data.first()
        return values[longPreferencesKey(key)]
    }

    /**
     * Read [Long] values from DataStore with flow changes
     *
     * @param [key] to retrieve data
     * @return [Flow] on [Long] type of data or null
     */
    override suspend fun readLongFlow(key: String): Flow<Long?> {
        return context.getDataStore().data.map { pref -> pref[longPreferencesKey(key)] }
    }

    /**
     * Read [String] values from DataStore
     *
     * @param [key] to retrieve data
     * @return [String] type of data or null
     */
    override suspend fun readString(key: String): String? {
        val values = context.getDataStore().data.first()
        return values[stringPreferencesKey(key)]
    }

    /**
     * Read [String] values from DataStore with flow changes
     *
     * @param [key] to retrieve data
     * @return [Flow] on [String] type of data or null
     */
    override suspend fun readStringFlow(key: String): Flow<String?> {
        return context.getDataStore().data.map { pref -> pref[stringPreferencesKey(key)] }
    }

    override suspend fun readStringSetFlow(key: String): Flow<Set<String>?> {
        return context.getDataStore().data.map { pref -> pref[stringSetPreferencesKey(key)] }
    }

    override suspend fun readStringSet(key: String): Set<String>? {
        val values = context.getDataStore().data.first()
        return values[stringSetPreferencesKey(key)]
    }

    override suspend fun <T : Any> save(key: String, value: T) {
        // A type with no branch here, such as a List, matches nothing and returns without writing
        // or throwing.
        when (value) {
            is Boolean -> {
                // Each branch runs its own edit transaction, so the write has completed by the
                // time save returns.
                context.getDataStore().edit { pref ->
                    pref[booleanPreferencesKey(key)] = value
                }
            }

            is Double -> {
                context.getDataStore().edit { pref ->
                    pref[doublePreferencesKey(key)] = value
                }
            }

            is Float -> {
                context.getDataStore().edit { pref ->
                    pref[floatPreferencesKey(key)] = value
                }
            }

            is Int -> {
                context.getDataStore().edit { pref ->
                    pref[intPreferencesKey(key)] = value
                }
            }

            is Long -> {
                context.getDataStore().edit { pref ->
                    pref[longPreferencesKey(key)] = value
                }
            }

            is String -> {
                context.getDataStore().edit { pref ->
                    pref[stringPreferencesKey(key)] = value
                }
            }

            is Set<*> -> {
                // Only the first element's type is checked. An empty set skips the check and is
                // stored as an empty set.
                if (value.isNotEmpty() && value.first() !is String) {
                    throw IllegalArgumentException("Supports only Set<String>")
                }

                // Null elements are dropped and every other element is stored as its toString().
                // For example, setOf("a", null, 3) is stored as {"a", "3"}.
                val newSet = value.filterNotNull().map { it.toString() }.toSet()

                // The whole set replaces the stored value; it is not merged with the existing one.
                context.getDataStore().edit { pref ->
                    pref[stringSetPreferencesKey(key)] = newSet
                }
            }
        }
    }

    // Removal is a no-op
    override suspend fun remove(key: String) {
    }
}

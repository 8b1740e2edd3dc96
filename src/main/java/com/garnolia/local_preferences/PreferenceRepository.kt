/*
 * Declares typed key-value access to stored preferences: one generic save, one-shot reads per
 * type, removal by key, and per-type reads returning a flow of nullable values.
 */
package com.garnolia.local_preferences

import kotlinx.coroutines.flow.Flow

/**
 * Read results are null when the key is absent.
 */
interface PreferenceRepository {
    /**
     * The type parameter is bounded by Any, so a null value cannot be passed here; clearing a key
     * goes through remove instead.
     */
    suspend fun <T : Any> save(key: String, value: T)
    suspend fun readString(key: String): String?
    suspend fun readInt(key: String): Int?
    suspend fun readLong(key: String): Long?
    suspend fun readDouble(key: String): Double?
    suspend fun readBoolean(key: String): Boolean?
    suspend fun readFloat(key: String): Float?
    suspend fun remove(key: String)
    suspend fun readStringSet(key: String): Set<String>?
    suspend fun readStringFlow(key: String): Flow<String?>
    suspend fun readIntFlow(key: String): Flow<Int?>
    suspend fun readLongFlow(key: String): Flow<Long?>
    suspend fun readDoubleFlow(key: String): Flow<Double?>
    suspend fun readBooleanFlow(key: String): Flow<Boolean?>
    suspend fun readFloatFlow(key: String): Flow<Float?>
    suspend fun readStringSetFlow(key: String): Flow<Set<String>?>
}

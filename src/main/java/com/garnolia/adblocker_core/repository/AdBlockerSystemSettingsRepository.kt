/*
 * Declares suspending DNS setup and cleanup calls that return no value.
 */
package com.garnolia.adblocker_core.repository

interface AdBlockerSystemSettingsRepository {
    suspend fun setupDNS()

    suspend fun cleanDNS()
}

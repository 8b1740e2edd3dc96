/*
 * Writes two DNS entries into the system settings table through the context's content resolver.
 * setupDNS stores one fixed pair of addresses, and cleanDNS overwrites the same two keys with
 * another fixed pair.
 */
package com.garnolia.adblocker_core.repository.impl

import android.content.Context
import android.provider.Settings
import com.garnolia.adblocker_core.repository.AdBlockerSystemSettingsRepository

internal class AdBlockerSystemSettingsRepositoryImpl(
    private val context: Context
) : AdBlockerSystemSettingsRepository {

    /**
     * Each key gets one IPv4 and one IPv6 address. The two writes are separate calls, so if the
     * second throws, the first value stays written.
     */
    override suspend fun setupDNS() {
        Settings.System.putString(
            context.contentResolver,
            "wifi_static_dns1",
            "94.140.14.140",
        )
        Settings.System.putString(
            context.contentResolver,
            "wifi_static_dns2",
            "2a10:50c0::1:ff",
        )
    }

    /**
     * Overwrites the keys rather than removing them, so both keys still hold values after this
     * call.
     */
    override suspend fun cleanDNS() {
        Settings.System.putString(
            context.contentResolver,
            "wifi_static_dns1",
            "8.8.8.8",
        )
        Settings.System.putString(
            context.contentResolver,
            "wifi_static_dns2",
            "2001:4860:4860::8888",
        )
    }

}

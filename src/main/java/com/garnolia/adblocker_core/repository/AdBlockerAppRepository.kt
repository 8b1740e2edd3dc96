/*
 * Declares a suspending lookup that returns browser apps as AppModel entries.
 */
package com.garnolia.adblocker_core.repository

import com.garnolia.adblocker_core.AppModel

interface AdBlockerAppRepository {
    suspend fun getBrowserApp(): List<AppModel>
}

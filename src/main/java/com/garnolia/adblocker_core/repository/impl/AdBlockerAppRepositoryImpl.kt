/*
 * Exposes an app repository built on an Android Context, but getBrowserApp returns a new empty
 * list on every call without reading the context.
 */
package com.garnolia.adblocker_core.repository.impl

import android.content.Context
import com.garnolia.adblocker_core.AppModel
import com.garnolia.adblocker_core.repository.AdBlockerAppRepository

class AdBlockerAppRepositoryImpl(
    private val context: Context
) : AdBlockerAppRepository {
    override suspend fun getBrowserApp(): List<AppModel> {

        return listOf()
    }
}

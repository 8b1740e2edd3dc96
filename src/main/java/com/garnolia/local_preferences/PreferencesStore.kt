/*
 * Defines one preferences DataStore named app_preferences, a Koin module that binds
 * PreferenceRepository to PreferenceRepositoryImpl built from the Android context, and a Context
 * extension returning that store.
 */
package com.garnolia.local_preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val preferencesDelegate = preferencesDataStore(
    name = "app_preferences",
)

val preferencesModule = module {
    single<PreferenceRepository> { PreferenceRepositoryImpl(androidContext()) }
}

fun Context.getDataStore(): DataStore<Preferences> = preferencesDelegate.getValue(this, ::preferencesDelegate)

package qc

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import org.koin.dsl.module

/**
 * Kept at top level because DataStore allows one active instance per file, so every Context shares
 * it.
 */
private val preferencesDelegate = preferencesDataStore(
    name = "app_preferences",
)

val preferencesModule = module(
    moduleDeclaration = PreferencesModule.instance
)

val Context.dataStore: DataStore<Preferences> by preferencesDelegate

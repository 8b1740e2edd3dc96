/*
 * Koin module body that registers PreferenceStoreHolder as a single, built by
 * PreferencesRepositoryFactory.
 */
package qc

import org.koin.core.module.Module

object PreferencesModule {

    val instance: Module.() -> Unit = {
        single<PreferenceStoreHolder>(definition = PreferencesRepositoryFactory.instance)
    }
}

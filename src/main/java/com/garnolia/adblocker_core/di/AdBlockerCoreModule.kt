/*
 * Declares the Koin bindings of the ad blocker core: three repositories, five use cases each built
 * from one injected dependency, and the ad blocker ViewModel. Koin resolves each get() by type
 * only when the ViewModel or a dependent is first requested, so every type those calls ask for
 * must be declared in some started module by then.
 */
package com.garnolia.adblocker_core.di

import com.garnolia.adblocker_core.AdBlockerViewModel
import com.garnolia.adblocker_core.repository.AdBlockerAppRepository
import com.garnolia.adblocker_core.repository.AdBlockerDataRepository
import com.garnolia.adblocker_core.repository.AdBlockerSystemSettingsRepository
import com.garnolia.adblocker_core.repository.impl.AdBlockerAppRepositoryImpl
import com.garnolia.adblocker_core.repository.impl.AdBlockerDataRepositoryImpl
import com.garnolia.adblocker_core.repository.impl.AdBlockerSystemSettingsRepositoryImpl
import com.garnolia.adblocker_core.use_case.CleanDNSSettingsUseCase
import com.garnolia.adblocker_core.use_case.GetAdBlockerStatusUseCase
import com.garnolia.adblocker_core.use_case.GetBrowserAppsUseCase
import com.garnolia.adblocker_core.use_case.SetAdBlockerStatusUseCase
import com.garnolia.adblocker_core.use_case.SetupDNSSettingsUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val adBlockerCoreModule = module {
    // The InterstitialShowManager it takes is declared by MainActivity.
    viewModel {
        // Eight constructor arguments: seven get() calls resolved by parameter type plus the
        // application context. If a type such as the InterstitialShowManager is not yet declared
        // when the ViewModel is requested, Koin throws instead of building it.
        AdBlockerViewModel(get(), get(), get(), get(), get(), get(), get(), androidContext())
    }

    // The repositories are singles, so one instance built from the application context is shared
    // for the lifetime of the Koin container.
    single<AdBlockerSystemSettingsRepository> { AdBlockerSystemSettingsRepositoryImpl(androidContext()) }
    single<AdBlockerAppRepository> { AdBlockerAppRepositoryImpl(androidContext()) }
    // Takes three injected values resolved by type; as a single, every use case below that asks
    // for this interface receives the same instance.
    single<AdBlockerDataRepository> { AdBlockerDataRepositoryImpl(get(), get(), get()) }

    // Each use case is also a single, so the ViewModel and any other caller share one instance of
    // each.
    single { GetAdBlockerStatusUseCase(get()) }
    single { SetAdBlockerStatusUseCase(get()) }
    single { SetupDNSSettingsUseCase(get()) }
    single { CleanDNSSettingsUseCase(get()) }
    single { GetBrowserAppsUseCase(get()) }
}

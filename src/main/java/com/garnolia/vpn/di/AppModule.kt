/*
 * Registers the app's object graph with Koin: bindings from interfaces to implementations, plain
 * singletons, view models and one background worker. Each get() is resolved by the constructor
 * parameter's type when its owning definition is first built, so declaration order inside the
 * module does not matter, but every requested type must be bound in some loaded module.
 * Definitions that call androidContext() need the Android context to be supplied when Koin is
 * started, before any of them is resolved.
 */
package com.garnolia.vpn.di

import com.android.analytics_collector.InAppAnalytics
import com.garnolia.adblocker_core.repository.AdBlockerLocalPrefsRepository
import com.garnolia.base.AppNavigator
import com.garnolia.base.AppUIManager
import com.garnolia.base.SystemUIManager
import com.garnolia.common.manager.AppReviewManager
import com.garnolia.common.manager.TimerManager
import com.garnolia.common.manager.WatchAdsDialogManager
import com.garnolia.common.repo.RemainingTimeDataRepository
import com.garnolia.common.repo.RemainingTimeDataRepositoryImpl
import com.garnolia.common.repo.RemainingTimeRepository
import com.garnolia.common.repo.RemainingTimeRepositoryImpl
import com.garnolia.common.use_case.Add30MinutesRemainingTimeUseCase
import com.garnolia.common.use_case.AddRemainingTimeUseCase
import com.garnolia.common.use_case.GetRemainingTimeUseCase
import com.garnolia.screen_test_core.ScreenTestRepository
import com.garnolia.speed_test_core.SpeedTestRepository
import com.garnolia.vpn.NotificationWorker
import com.garnolia.vpn.di.impl.AppUIManagerImpl
import com.garnolia.vpn.di.impl.InAppAnalyticsImpl
import com.garnolia.vpn.di.impl.PostbackEventLoggerImpl
import com.garnolia.vpn.di.impl.ScreenTestRepositoryImpl
import com.garnolia.vpn.di.impl.SecretApiKeyRepositoryImpl
import com.garnolia.vpn.di.impl.SpeedTestRepositoryImpl
import com.garnolia.vpn.di.impl.SystemUIManagerImpl
import com.garnolia.vpn.di.impl.TimerManagerImpl
import com.garnolia.vpn.di.impl.VpnManagerImpl
import com.garnolia.vpn.di.impl.VpnMonitoringDataSourceImpl
import com.garnolia.vpn.di.impl.VpnMonitoringRepositoryImpl
import com.garnolia.vpn.di.impl.VpnPreferenceRepositoryImpl
import com.garnolia.vpn.di.impl.AdBlockerLocalPrefsRepositoryImpl
import com.garnolia.vpn.di.impl.navigators.AppNavigatorImpl
import com.garnolia.vpn.di.impl.navigators.DashboardScreenNavigatorImpl
import com.garnolia.vpn.di.impl.navigators.OnboardingScreenNavigatorImpl
import com.garnolia.vpn.di.impl.navigators.SplashNavigationManagerImpl
import com.garnolia.vpn.di.impl.VpnScreenNavigatorImpl
import com.garnolia.vpn.domain.VpnMonitoringDataSource
import com.garnolia.vpn.ui.screens.dashboard.DashboardScreenNavigator
import com.garnolia.vpn.ui.screens.dashboard.DashboardViewModel
import com.garnolia.vpn.ui.screens.onboarding.OnboardingScreenNavigator
import com.garnolia.vpn.ui.screens.onboarding.OnboardingScreenViewModel
import com.garnolia.vpn.ui.screens.splash.SplashNavigationManager
import com.garnolia.vpn.ui.screens.splash.SplashViewModel
import com.garnolia.vpn_core.VpnManager
import com.garnolia.vpn_core.VpnScreenNavigator
import com.garnolia.vpn_core.local.SecretApiKeyRepository
import com.garnolia.vpn_core.local.VpnMonitoringRepository
import com.garnolia.vpn_core.local.VpnPreferenceRepository
import com.lanviro.sender.PostbackEventLogger
import com.lanviro.sender.PostbackSender
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module
import org.strongswan.android.data.VpnProfileDataSource
import data.VpnControllerImpl
import domain.VpnController
import storage.SharedPrefsHolder

/**
 * Declaring the module builds nothing; each lambda runs only when its type is first requested from
 * Koin.
 */
val appModule = module {

    // single<AppNavigator> registers the instance under the interface type only, so callers must
    // ask for AppNavigator, not AppNavigatorImpl; the same holds for every typed single below.
    single<AppNavigator> {
        AppNavigatorImpl()
    }


    // A viewModel definition yields one instance per ViewModelStoreOwner, kept across
    // configuration changes, rather than one per container like single.
    viewModel { OnboardingScreenViewModel(get(), get(), get(), get()) }


    // Both arguments are resolved from the parameter types of VpnManagerImpl; if either type has
    // no definition, resolution throws when VpnManager is first requested, not at startup.
    single<VpnManager> {
        VpnManagerImpl(
            get(),
            get()
        )
    }

    single<VpnMonitoringDataSource> { VpnMonitoringDataSourceImpl() }

    single<VpnController> { VpnControllerImpl(androidContext()) }

    single<VpnMonitoringRepository> {
        VpnMonitoringRepositoryImpl(
            get()
        )
    }


    // An untyped single registers VpnProfileDataSource under its own class, so it is requested by
    // that class.
    single { VpnProfileDataSource(androidContext()) }

    single<AdBlockerLocalPrefsRepository> {
        AdBlockerLocalPrefsRepositoryImpl(
            get(),
            androidContext()
        )
    }


    single<VpnPreferenceRepository> {
        VpnPreferenceRepositoryImpl(get(), get(), get())
    }


    single<SplashNavigationManager> { SplashNavigationManagerImpl(get()) }


    single<SecretApiKeyRepository> {
        SecretApiKeyRepositoryImpl()
    }


    // speedTest repo
    single<SpeedTestRepository> {
        SpeedTestRepositoryImpl(
            get()
        )
    }
    // appui manager
    single<AppUIManager> { AppUIManagerImpl() }


    single<ScreenTestRepository> {
        ScreenTestRepositoryImpl(
            get()
        )
    }

    single<SystemUIManager> { SystemUIManagerImpl() }
    single<InAppAnalytics> { InAppAnalyticsImpl() }
    // PostbackSender depends on PostbackEventLogger, declared on the next line; this works because
    // the logger is only looked up when the sender is first built. Named arguments tie each value
    // to its parameter regardless of position.
    single { PostbackSender(context = androidContext(), postbackEventLogger = get()) }
    single<PostbackEventLogger> { PostbackEventLoggerImpl(get()) }
    single { WatchAdsDialogManager() }
    single<TimerManager> { TimerManagerImpl(get()) }
    // Several definitions below take one get() each; which binding fills it follows from their
    // parameter types, so changing a constructor's parameter type silently changes what is
    // injected.
    single<RemainingTimeDataRepository> { RemainingTimeDataRepositoryImpl(androidContext()) }
    single<RemainingTimeRepository> { RemainingTimeRepositoryImpl(get()) }
    single { AddRemainingTimeUseCase(get()) }
    single { Add30MinutesRemainingTimeUseCase(get()) }
    single { GetRemainingTimeUseCase(get()) }
    // Being a single, one SharedPrefsHolder instance is shared by everything that injects it.
    single { SharedPrefsHolder(androidContext()) }
    single<DashboardScreenNavigator> { DashboardScreenNavigatorImpl(get()) }
    single<VpnScreenNavigator> { VpnScreenNavigatorImpl(get()) }
    single { AppReviewManager(androidContext()) }
    single<OnboardingScreenNavigator> { OnboardingScreenNavigatorImpl(get()) }
    // Arguments are resolved each time a new SplashViewModel is created, but any of them bound
    // with single are the same shared instances.
    viewModel {
        SplashViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    // The get() calls match DashboardViewModel's constructor parameters by position; adding a
    // parameter needs one more get() here or the module no longer compiles.
    viewModel {
        DashboardViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Registers NotificationWorker so a Koin-backed WorkManager factory can create it; both
    // arguments are resolved through get() when WorkManager requests the worker, not at app start.
    worker { NotificationWorker(get(), get()) }
}

/*
 * Builds the app's Koin dependency graph as one module value, where each line binds a type to a
 * named definition lambda. Koin runs a lambda only when its type is first requested, not when the
 * module loads. Most types are singletons, three use factory, and one is a WorkManager worker.
 */
package app.di

import app.analytics.FlowHolder
import com.garnolia.vpn.NotificationWorker
import app.connection.LazyValue
import app.connection.Middleware2
import connectivity.ConnectivityChecker
import dashboard.DashboardRoute
import dashboard.DashboardViewModel
import device.ConnectionHelper
import device.DeviceUtils
import app.onboarding.ui.OnboardingViewModel
import onboarding.ReadPreferenceContinuation3
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module
import rating.RateAppHelper
import app.review.CountdownProvider
import app.review.ReviewHelper
import review.ReviewPrompt
import settings.LocaleStore
import settings.SettingsStore
import settings.ThemeStore
import app.speedtest.SpeedTestRepository
import splash.ReadPreferenceContinuation
import app.splash.SplashViewModel
import tracking.InAppAnalytics
import app.viewmodel.AdCacheOwner
import viewmodel.ViewModelHolder
import viewmodel.ViewModelStore
import vpn.VpnViewModel

/**
 * Because definitions resolve lazily, the order of these lines does not decide construction order;
 * dependencies are looked up when a lambda runs.
 */
val AppModule = module {
    single<ViewModelStore>(definition = storeBinding)
    // The worker is built through Koin's WorkManager factory, which must be enabled when Koin
    // starts, so it can receive injected dependencies.
    worker<NotificationWorker>(definition = notificationWorkerBinding)
    // A factory yields a new instance on every request instead of reusing one.
    factory<OnboardingViewModel>(definition = settingsViewModelBinding)
    single<LazyValue>(definition = contextProviderBinding)
    single<AdCacheOwner>(definition = activityBinding)
    // Unlike the factory-bound view models, this one is a single, so every requester shares one
    // instance for the container's lifetime.
    single<VpnViewModel>(definition = sessionBinding)
    single<ThemeStore>(definition = preferenceBinding)
    single<ConnectivityChecker>(definition = contextRepositoryBinding)
    single<LocaleStore>(definition = defaultBinding)
    single<ReadPreferenceContinuation>(definition = navigatorBinding)
    single<SettingsStore>(definition = emptyBinding)
    single<SpeedTestRepository>(definition = repositoryBinding)
    single<FlowHolder>(definition = defaultHelperBinding)
    single<RateAppHelper>(definition = repositoryHelperBinding)
    single<ViewModelHolder>(definition = plainServiceBinding)
    single<InAppAnalytics>(definition = simpleBinding)
    single<DeviceUtils>(definition = contextServiceBinding)
    single<ConnectionHelper>(definition = clientBinding)
    single<ReviewPrompt>(definition = counterBinding)
    single<CountdownProvider>(definition = adapterBinding)
    single<DashboardRoute>(definition = navigatedStoreBinding)
    single<Middleware2>(definition = routerBinding)
    single<ReviewHelper>(definition = contextCounterBinding)
    single<ReadPreferenceContinuation3>(definition = observerStoreBinding)
    factory<SplashViewModel>(definition = mainViewModelBinding)
    factory<DashboardViewModel>(definition = dashboardViewModelBinding)
}

/*
 * Koin-style definition lambdas that build the app's analytics repositories, navigation helpers,
 * review helpers, view models, an ad loader and a notification worker. Each value has the (Scope,
 * a_2) -> T shape and ignores its second argument, so every instance is built only from what the
 * scope can resolve. Constructor dependencies come from scope.get(), whose type argument Kotlin
 * infers from the target parameter, or from scope.contextOf() for a context. These values only
 * describe construction, and how a module registers them decides whether each result is shared or
 * rebuilt.
 */
package app.di

import app.ads.AdLoader
import app.analytics.AnalyticsEventReporter
import app.analytics.DeviceIdentityRepository
import app.analytics.DisabledStateHolder
import app.analytics.FlowHolder
import app.analytics.InAppAnalyticsTracker
import app.analytics.NoopHandler
import app.analytics.PreferenceRepositoryHolder
import app.analytics.PrivacyConfig
import app.analytics.RemainingTimeRepository
import app.analytics.ScreenTestTimeRepository
import app.analytics.SpeedTestTimeRepository
import app.analytics.StateHolder
import app.analytics.VpnMonitoringRepository
import app.connection.Middleware
import app.device.DeviceUtils
import app.navigation.NavigationBridge
import app.navigation.NavigationHandler
import app.navigation.NavigationRegistry
import app.navigation.NavigationRouter
import app.onboarding.ui.OnboardingViewModel
import app.review.ReviewHelper
import app.review.ReviewStateStore
import app.splash.SplashViewModel
import app.util.contextOf
import app.viewmodel.AppNavigator
import com.garnolia.vpn.NotificationWorker
import dashboard.DashboardViewModel
import app.params.a_2
import org.koin.core.scope.Scope

/**
 * The navigator type is inferred from NavigationHandler's constructor parameter, so the scope must
 * hold a definition of that type or Koin throws when this lambda runs.
 */
internal val navigatorBinding: (Scope, a_2) -> NavigationHandler = { scope, _ ->
    NavigationHandler(navigator = scope.get())
}

/**
 * This takes nothing from the scope, so each call of the lambda constructs a new NoopHandler.
 */
internal val emptyBinding: (Scope, a_2) -> NoopHandler = { _, _ ->
    NoopHandler()
}

internal val repositoryBinding: (Scope, a_2) -> SpeedTestTimeRepository = { scope, _ ->
    SpeedTestTimeRepository(localStateStore = scope.get())
}

internal val defaultHelperBinding: (Scope, a_2) -> FlowHolder = { _, _ ->
    FlowHolder()
}

internal val repositoryHelperBinding: (Scope, a_2) -> ScreenTestTimeRepository = { scope, _ ->
    ScreenTestTimeRepository(keyValueStore = scope.get())
}

internal val plainServiceBinding: (Scope, a_2) -> StateHolder = { _, _ ->
    StateHolder()
}

internal val simpleBinding: (Scope, a_2) -> InAppAnalyticsTracker = { _, _ ->
    InAppAnalyticsTracker()
}

/**
 * Two kinds of lookup are combined here: the context comes through contextOf, and the info
 * provider comes through a get typed by its parameter.
 */
internal val contextServiceBinding: (Scope, a_2) -> DeviceUtils = { scope, _ ->
    DeviceUtils(context = scope.contextOf(), infoProvider = scope.get())
}

internal val clientBinding: (Scope, a_2) -> AnalyticsEventReporter = { scope, _ ->
    AnalyticsEventReporter(inAppAnalytics = scope.get())
}

internal val counterBinding: (Scope, a_2) -> ReviewStateStore = { _, _ ->
    ReviewStateStore()
}

internal val storeBinding: (Scope, a_2) -> NavigationRegistry = { _, _ ->
    NavigationRegistry()
}

internal val adapterBinding: (Scope, a_2) -> RemainingTimeRepository = { scope, _ ->
    RemainingTimeRepository(sharedPrefs = scope.get())
}

internal val navigatedStoreBinding: (Scope, a_2) -> NavigationRouter = { scope, _ ->
    NavigationRouter(navigator = scope.get())
}

internal val routerBinding: (Scope, a_2) -> Middleware = { scope, _ ->
    // The navigator is resolved but not passed on to the middleware.
    scope.get<AppNavigator>()
    Middleware()
}

internal val contextCounterBinding: (Scope, a_2) -> ReviewHelper = { scope, _ ->
    ReviewHelper(context = scope.contextOf())
}

/**
 * The type argument is written out, so the lookup asks for AppNavigator even if the navigator
 * parameter is declared as a supertype of it.
 */
internal val observerStoreBinding: (Scope, a_2) -> NavigationBridge = { scope, _ ->
    NavigationBridge(navigator = scope.get<AppNavigator>())
}

/**
 * The four dependencies are resolved in the order written, so if one is missing, construction
 * stops at that lookup and later ones are never attempted.
 */
internal val mainViewModelBinding: (Scope, a_2) -> SplashViewModel = { scope, _ ->
    SplashViewModel(
        navigationManager = scope.get(),
        interstitialManager = scope.get(),
        serverInfoLoader = scope.get(),
        adBinding = scope.get(),
    )
}

/**
 * The ten lookups run top to bottom before the constructor is called, so the first dependency the
 * scope cannot resolve is the one reported.
 */
internal val dashboardViewModelBinding: (Scope, a_2) -> DashboardViewModel = { scope, _ ->
    DashboardViewModel(
        screenTestLastTimeUseCase = scope.get(),
        networkInfoUseCase = scope.get(),
        settingsFetchUseCase = scope.get(),
        vpnDataLoader = scope.get(),
        addRemainingTimeUseCase = scope.get(),
        favoritesRepository = scope.get(),
        remainingTimeUseCase = scope.get(),
        reviewStateStore = scope.get(),
        inAppAnalytics = scope.get(),
        interstitialManager = scope.get(),
    )
}

/**
 * Both arguments use a plain get rather than contextOf, so the scope must be able to supply the
 * worker parameters instance as well as the context.
 */
internal val notificationWorkerBinding: (Scope, a_2) -> NotificationWorker = { scope, _ ->
    NotificationWorker(context = scope.get(), workerParameters = scope.get())
}

internal val settingsViewModelBinding: (Scope, a_2) -> OnboardingViewModel = { scope, _ ->
    OnboardingViewModel(
        screenNavigator = scope.get(),
        favoritesRepository = scope.get(),
        interstitialManager = scope.get(),
        remainingTimeUseCase = scope.get(),
    )
}

internal val contextProviderBinding: (Scope, a_2) -> PrivacyConfig = { scope, _ ->
    PrivacyConfig(context = scope.get())
}

/**
 * The activity is resolved from the scope, so this definition only succeeds in a scope that can
 * provide one.
 */
internal val activityBinding: (Scope, a_2) -> AdLoader = { scope, _ ->
    AdLoader(activity = scope.get(), deviceInfo = scope.get())
}

internal val sessionBinding: (Scope, a_2) -> DisabledStateHolder = { _, _ ->
    DisabledStateHolder()
}

internal val preferenceBinding: (Scope, a_2) -> VpnMonitoringRepository = { scope, _ ->
    VpnMonitoringRepository(vpnMonitor = scope.get())
}

/**
 * Like DeviceUtils above, this mixes a typed get for the state store with contextOf for the
 * context.
 */
internal val contextRepositoryBinding: (Scope, a_2) -> PreferenceRepositoryHolder = { scope, _ ->
    PreferenceRepositoryHolder(localStateStore = scope.get(), context = scope.contextOf())
}

internal val defaultBinding: (Scope, a_2) -> DeviceIdentityRepository = { scope, _ ->
    DeviceIdentityRepository(localStateStore = scope.get(), hasher = scope.get(), deviceIdProvider = scope.get())
}

/*
 * Builds the app's root Compose UI: a Scaffold whose NavHost switches between screens, with an
 * optional banner top bar and an optional bottom navigation bar. MainAppContainer turns flows from
 * injected managers into Compose state. That state decides whether the rate-app dialog, the
 * earn-time sequence and the watch-ads dialog are shown, and the container also starts effects for
 * system bars, ads, reviews, install referrer, the VPN service, the timer and navigation.
 * EarnTimeEffect runs a fixed order of dialog messages around an interstitial ad and then adds
 * time. interceptTap is a pointer-input helper that reports short, still, single-pointer taps.
 */
package com.garnolia.vpn.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navDeepLink
import com.garnolia.adblocker_ui.AdBlockerScreen
import com.garnolia.base.AppNavigator
import com.garnolia.base.AppUIManager
import com.garnolia.base.InterstitialShowManager
import com.garnolia.base.SystemUIManager
import com.garnolia.base.WaiterInterstitialShowManager
import com.garnolia.common.use_case.Add30MinutesRemainingTimeUseCase
import com.garnolia.theme.RateAppDialog
import com.google.android.gms.ads.MobileAds
import com.garnolia.common.manager.AppReviewManager
import com.garnolia.common.manager.WatchAdsDialogManager
import com.garnolia.common.manager.WatchAdsState
import com.garnolia.speed_test_ui.SpeedTestScreen
import com.garnolia.adblocker_ui.AdBlockerScreen
import com.garnolia.screen_test_ui.ScreenTestScreen
import com.garnolia.speed_test_ui.SpeedTestScreen
import com.garnolia.vpn.ui.dialogs.watch_ads.WatchAdsDialog
import com.garnolia.vpn.ui.screens.dashboard.DashboardScreen
import com.garnolia.vpn.ui.screens.onboarding.OnboardingScreen
import com.garnolia.vpn.ui.screens.splash.SplashScreen
import com.garnolia.vpn_ui.VpnScreen
import com.garnolia.vpn.ui.screens.NavDestinations
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

/**
 * Each default parameter comes from Koin through get(), so callers normally pass nothing. The
 * flows below are read as state, and their false or Hide initial values apply until each flow
 * first emits.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MainAppContainer(
    appNavigator: AppNavigator = get(),
    appUIManager: AppUIManager = get(),
    watchAdsDialogManager: WatchAdsDialogManager = get(),
    interstitialShowManager: InterstitialShowManager = get()
) {
    // This scope belongs to this composition, so coroutines launched from the dismiss and
    // bottom-bar callbacks are cancelled when the container leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val navController = rememberNavController()
    val showAdMobBanner by appUIManager.adBannerFlow.collectAsState(false)
    val showBottomNavigation by appUIManager.bottomNavigation.collectAsState(false)
    val watchAdsState by watchAdsDialogManager.dialogStateFlow.collectAsState(WatchAdsState.Hide)
    val showRateAppDialog by appUIManager.rateAppDialog.collectAsState(false)
    val showEarnTime by appUIManager.earnTimeDialog.collectAsState(false)

    // The dialog stays as long as the flow reports true. Dismissing only launches
    // hideRateAppDialog, and the dialog goes away once the flow recomposes this with false.
    if (showRateAppDialog) {
        RateAppDialog(onDismissRequest = {
            coroutineScope.launch { appUIManager.hideRateAppDialog() }
        })
    }

    // Entering this branch starts EarnTimeEffect's LaunchedEffect. If showEarnTime turns false
    // before the sequence ends, the branch leaves composition and that coroutine is cancelled
    // partway through.
    if (showEarnTime) {
        EarnTimeEffect()
    }

    // Binding the state to a local val allows the smart cast. Only a DialogMessage draws the
    // dialog, and Hide or any other state draws nothing.
    when(val state = watchAdsState) {
        is WatchAdsState.DialogMessage -> {
            WatchAdsDialog(state)
        }
        else -> {}
    }

    // These effects are composed on every recomposition. Any of them built on LaunchedEffect(Unit)
    // runs its block only once for each time it enters composition.
    SystemUiEffect()
    AdsInitializerEffect()
    AppReviewEffect()
    GooglePlayInstallReffererEffects(context = LocalContext.current)
    VpnStateServiceEffects()
    TimerEffect()
    NavigationEffects(appNavigator.navigationChannel, navController)

    Scaffold(
        modifier = Modifier.fillMaxSize().pointerInteropFilter {
            interstitialShowManager.incrementTapCounter()
            false
        },
        topBar = {
            if(showAdMobBanner) {
                AdMobBanner()
            }
        },
        bottomBar = {
            if(showBottomNavigation) {
                // A bottom-bar selection goes through appNavigator with single-top and inclusive
                // flags rather than calling navController directly. It is launched in the
                // composition scope, so nothing runs if the container is gone.
                BottomNavigationWidget(navController){ route ->
                    coroutineScope.launch {
                        appNavigator.navigateTo(route, isSingleTop = true, inclusive = true)
                    }
                }
            }
        },
        content = { innerAppPadding ->
            NavHost(
                navController = navController,
                startDestination = NavDestinations.SplashDestination.route,
                modifier = Modifier.padding(innerAppPadding),
            ) {
                // Splash is the start destination, so it is the first screen on every fresh
                // NavHost.
                composable(NavDestinations.SplashDestination.route) {
                    SplashScreen()
                }
                composable(NavDestinations.DashboardDestination.route) {
                    DashboardScreen()
                }
                // The VPNDestination route shows OnboardingScreen, while VpnScreen sits under
                // VPNDestination2.
                composable(NavDestinations.VPNDestination.route) {
                    OnboardingScreen()
                }
                composable(NavDestinations.VPNDestination2.route) {
                    VpnScreen()
                }
                composable(
                    route = NavDestinations.SpeedTestDestination.route,
                    deepLinks = listOf(navDeepLink {
                        uriPattern = "mixvpn://app/${NavDestinations.SpeedTestDestination.route}"
                        action = Intent.ACTION_VIEW
                    })
                ) {
                    SpeedTestScreen()
                }
                composable(
                    NavDestinations.ScreenTestDestination.route,
                    deepLinks = listOf(navDeepLink {
                        uriPattern = "mixvpn://app/${NavDestinations.ScreenTestDestination.route}"
                        action = Intent.ACTION_VIEW
                    })
                ) {
                    ScreenTestScreen()
                }
                composable(
                    NavDestinations.AdBlockerDestination.route,
                    deepLinks = listOf(navDeepLink {
                        uriPattern = "mixvpn://app/${NavDestinations.AdBlockerDestination.route}"
                        action = Intent.ACTION_VIEW
                    })
                ) {
                    AdBlockerScreen()
                }
            }
        })
}

/**
 * System bars are shown or hidden from a boolean flow. If the view's context is not an Activity,
 * for example a context wrapper, the function returns before collecting anything.
 */
@Composable
fun SystemUiEffect(
    systemUIManager: SystemUIManager = get()
) {
    val view = LocalView.current
    val activity = view.context as? Activity
    val window = activity?.window ?: return

    // collectAsState is called without an initial value, so uiState must be a StateFlow, and its
    // current value is used on the first frame.
    val showUI by systemUIManager.uiState.collectAsState()

    // The insets controller is fetched again on every recomposition, so the window follows each
    // change of showUI.
    if(showUI) {
        WindowCompat.getInsetsController(window, window.decorView)
            .show(WindowInsetsCompat.Type.systemBars())
    } else {
        WindowCompat.getInsetsController(window, window.decorView)
            .apply {
                hide(WindowInsetsCompat.Type.systemBars())
                // While the bars are hidden, an edge swipe brings them back only temporarily
                // instead of leaving them shown.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

            }
    }
}

/**
 * The SDK is initialised once per entry into composition. loadInterstitial is called in the
 * initialisation-complete callback, so no load starts before the SDK is ready.
 */
@Composable
fun AdsInitializerEffect(
    interstitialShowManager: InterstitialShowManager = get(),
) {
    val context = LocalContext.current
    // Loads the first interstitial once the SDK is ready; the splash waits for it.
    LaunchedEffect(Unit) {
        MobileAds.initialize(context) {
            interstitialShowManager.loadInterstitial()
        }
    }
    AppOpenManagerEffects()
}

/**
 * Earns time with the earn-time interstitial: the notice, the ad if one loads, then the
 * congratulation while the time is added, and the flow is closed.
 */
@Composable
fun EarnTimeEffect(
    appUIManager: AppUIManager = get(),
    watchAdsDialogManager: WatchAdsDialogManager = get(),
    waiterInterstitialShowManager: WaiterInterstitialShowManager = get(),
    add30MinutesRemainingTimeUseCase: Add30MinutesRemainingTimeUseCase = get(),
) {
    // The order is notice, then an attempted load, then congratulation, then adding time, then a
    // pause and close. If loadInterstitial returns false, the notice is followed straight by the
    // congratulation with no ad, and the 30 minutes are still added.
    LaunchedEffect(Unit) {
        watchAdsDialogManager.sendDialogMessage(
            WatchAdsState.DialogMessage(
                "To add a 30 minutes VPN connection,\nYou just need to watch one short ad.\nIt starts now.",
                true
            )
        )
        // The notice is hidden before the ad is shown, so it does not stay up behind or after the
        // ad.
        if (waiterInterstitialShowManager.loadInterstitial()) {
            watchAdsDialogManager.sendDialogMessage(WatchAdsState.Hide)
            waiterInterstitialShowManager.showInterstitial()
        }
        watchAdsDialogManager.sendDialogMessage(
            WatchAdsState.DialogMessage(
                "Congratulations!\nYou earned an additional 30 minutes VPN connection",
                false
            )
        )
        // collect() with no action runs the use case's flow until it completes. The 3-second pause
        // therefore starts only after the time has been added.
        add30MinutesRemainingTimeUseCase.buildRequest(null).collect()
        delay(3000)
        watchAdsDialogManager.sendDialogMessage(WatchAdsState.Hide)
        appUIManager.hideEarnTime()
    }
}

@Composable
fun AppReviewEffect(
    appReviewManager: AppReviewManager = get(),
) {
    // The review flow is requested once for each time this effect enters composition.
    LaunchedEffect(Unit) {
        appReviewManager.requestReviewFlow()
    }
}

// Reports a single-pointer tap released within the long-press timeout and touch slop.
suspend fun PointerInputScope.interceptTap(
    pass: PointerEventPass = PointerEventPass.Initial,
    onTap: ((Offset) -> Unit)? = null
) = coroutineScope {
    // With no callback, the function returns at once and never waits on pointer events, so it
    // consumes nothing.
    if (onTap == null) {
        return@coroutineScope
    }
    // awaitEachGesture starts over after each gesture ends, so every break below abandons only the
    // current gesture.
    awaitEachGesture {
        val down = awaitFirstDown(pass = pass)
        // Elapsed time uses the wall clock, sampled at each event, not the event's own uptime.
        val downTime = System.currentTimeMillis()
        val longPressTimeout = viewConfiguration.longPressTimeoutMillis
        val currentDownPosition = down.position

        while (true) {
            val event = awaitPointerEvent(pass = pass)
            val currentTime = System.currentTimeMillis()

            // A second pointer, or a hold that reaches the long-press timeout, means the gesture
            // is not a tap. For example, with a 400 ms timeout, an event arriving 450 ms after
            // down breaks here.
            if (event.changes.size !=1 || (currentTime - downTime) >= longPressTimeout)
            {
                break
            }

            val upOrCancel = event.changes[0]
            // Distance is measured from the original down position, so moving beyond touch slop in
            // total counts as a drag even if the pointer comes back.
            val totalDistance = (upOrCancel.position - currentDownPosition).getDistance()
            if(totalDistance > viewConfiguration.touchSlop)
            {
                break
            }

            // Releasing the same pointer counts as a tap. The change is consumed first so later
            // passes see it as consumed, and then onTap gets the release position.
            if(upOrCancel.id == down.id && !upOrCancel.pressed) {
                upOrCancel.consume()
                onTap(upOrCancel.position)
            }

            // The loop ends once the down pointer is no longer pressed, after a reported tap or if
            // the remaining change belongs to another pointer id.
            if(!event.changes.any{ it.id == down.id && it.pressed }) {
                break
            }
        }
    }
}

/*
 * Runs the splash flow. On creation it requests notification permission, marks that check and
 * emits NavigationLambda as a side effect. After that it handles three PlacementTier events. These
 * update SplashState through the shared StateReducer instances, preload or show an interstitial
 * ad, and advance the navigation manager.
 */
package app.splash

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.cache.InMemoryCache
import app.tracker.events.ServerInfoLoader
import app.viewmodel.BaseViewModel
import app.viewmodel.Event
import app.viewmodel.InterstitialManager
import app.viewmodel.State
import com.onesignal.OneSignal
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class SplashViewModel(
    private val splashScreenNavigationManager: SplashScreenNavigationManager,
    private val interstitialShowManager: InterstitialManager,
    serverListUseCase: ServerInfoLoader,
    inMemoryCache: InMemoryCache
) : BaseViewModel() {

    init {
        // Launched from init so the permission flow starts as soon as the view model exists and is
        // cancelled with it.
        viewModelScope.launch {
            requestNotificationPermission()
        }
    }

    override fun createInitialState(): State {
        return SplashState(
            splashPage = PlatformDefaults,
            finishAdPreload = false,
            finishDataPreload = false,
            notifiticationCheck = false,
            gdprCheck = false,
        )
    }

    override fun handleEvent(event: Event) {
        // Events other than the three tiers are ignored.
        when (event) {
            PlacementTier.second -> {
                viewModelScope.launch {
                    // Both calls share one coroutine, so next() runs only after showAd returns.
                    interstitialShowManager.showAd()
                    splashScreenNavigationManager.next()
                }
            }

            PlacementTier.third -> {
                viewModelScope.launch {
                    reduceState(StateReducer.SPLASH_PAGE_SET)
                    awaitDataPreload()
                }
            }

            PlacementTier.first -> {
                viewModelScope.launch {
                    reduceState(StateReducer.GDPR_CHECKED)
                    // Ad preloading continues only if the state read after the GDPR reducer has
                    // gdprCheck true.
                    if (!(currentState as SplashState).gdprCheck) {
                        return@launch
                    }

                    // Stops waiting after 10,000 ms; on timeout loaded is null, and the log prints
                    // "null".
                    val loaded = withTimeoutOrNull(10_000) {   // ⏱ 10 sec max
                        interstitialShowManager.preloadAd()
                    }
                    Log.d("AdLoad", loaded.toString())

                    // This flag is set even when the preload timed out.
                    reduceState(StateReducer.AD_PRELOADED)
                }
            }
        }
    }

    private suspend fun requestNotificationPermission() {
        OneSignal.Notifications.requestPermission(false)
        reduceState(StateReducer.NOTIFICATION_CHECKED)
        emitSideEffect(NavigationLambda)
    }

    private suspend fun awaitDataPreload() {
        // The timeout result is discarded, so finishDataPreload is set whether or not the ad
        // loaded.
        withTimeoutOrNull(10_000) {
            interstitialShowManager.preloadAd()
        }
        reduceState(StateReducer.AD_PRELOAD_DONE)
    }
}

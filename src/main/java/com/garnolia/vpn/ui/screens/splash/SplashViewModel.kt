/*
 * Starts an ad preload and a server-list preload when constructed, and marks each one's end with a
 * flag in state. The ad wait runs on the default dispatcher, is capped at 15 seconds and is timed
 * with a Firebase performance trace. The data load stores a successful server list in the shared
 * cache. Events from the screen either go to the dashboard or restart the ad wait.
 */
package com.garnolia.vpn.ui.screens.splash

import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.garnolia.base.BaseViewModel
import com.garnolia.base.InterstitialShowManager
import com.garnolia.base.Resource
import com.garnolia.vpn.ui.screens.splash.SplashContract.Effect
import com.garnolia.vpn.ui.screens.splash.SplashContract.Event
import com.garnolia.vpn.ui.screens.splash.SplashContract.State
import com.garnolia.vpn_core.InMemoryCache
import com.garnolia.vpn_core.use_case.GetServerListUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.collect

class SplashViewModel(
    private val splashNavigationManager: SplashNavigationManager,
    private val interstitialShowManager: InterstitialShowManager,
    private val serverListUseCase: GetServerListUseCase,
    private val inMemoryCache: InMemoryCache
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Both preloads begin here, in separate coroutines, so they run side by side from the moment
     * the view model exists.
     */
    init {
        preloadAd()
        preloadData()
    }

    private fun preloadData() {
        viewModelScope.launch {
            serverListUseCase.buildRequest(null)
                .collect {
                    // Any non-success emission still marks the data preload done, so a failed
                    // fetch does not leave the flag false; only success fills the cache.
                    if (it is Resource.Success) {
                        inMemoryCache.serverList = it.data
                        this@SplashViewModel.setState { copy(finishDataPreload = true) }
                    } else {
                        this@SplashViewModel.setState { copy(finishDataPreload = true) }
                    }
                }
        }
    }

    override fun createInitialState(): State {
        return State(
            splashPage = SplashPage.SplashAnimation,
            finishAdPreload = false,
            finishDataPreload = false
        )
    }

    override fun handleEvent(event: Event) {
        when (event) {
            Event.OnNavigateToNextScreen -> {
                onNavigateToNextScreen()
            }

            Event.OnTryAgain -> {
                onTryAgain()
            }
        }
    }

    private fun preloadAd() {
        viewModelScope.launch(Dispatchers.Default) {
            val trace = Firebase.performance.newTrace("splash_wait_for_ads")
            trace.start()

            // If no interstitial arrives within 15000 ms, the wait returns null and the flag is
            // still set, so the splash goes on without an ad.
            withTimeoutOrNull(15000) {
                interstitialShowManager.waitForInterstitial()
            }
            trace.stop()
            this@SplashViewModel.setState { copy(finishAdPreload = true) }
        }
    }

    private fun onTryAgain() {
        viewModelScope.launch {
            this@SplashViewModel.setState {
                return@setState copy(
                    splashPage = SplashPage.SplashAnimation
                )
            }
            // Only the ad wait is re-run; finishAdPreload is not reset first, and the server list
            // is not fetched again.
            preloadAd()
        }
    }

    private fun onNavigateToNextScreen() {
        viewModelScope.launch {
            splashNavigationManager.goToDashboard()
        }
    }
}

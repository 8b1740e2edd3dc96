/*
 * Backs the dashboard screen by turning user events into navigation, a rewarded-time flow and a
 * set of long-lived state collectors. handleEvent is the single entry point and sends each Event
 * to one private method. The fetch methods each launch a coroutine that collects a use-case or
 * preference flow and writes the results into State through setState. Every one of those collector
 * jobs is recorded in fetchJobs, so the full refresh triggered by FetchAdsInfo can cancel the old
 * collectors before starting new ones. Navigation and the ad flow run as separate jobs that are
 * not tracked.
 */
package com.garnolia.vpn.ui.screens.dashboard

import androidx.lifecycle.viewModelScope
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.adblocker_core.use_case.GetAdBlockerStatusUseCase
import com.garnolia.base.BaseViewModel
import com.garnolia.base.InterstitialShowManager
import com.garnolia.base.Resource
import com.garnolia.common.manager.WatchAdsDialogManager
import com.garnolia.common.manager.WatchAdsState
import com.garnolia.common.use_case.Add30MinutesRemainingTimeUseCase
import com.garnolia.screen_test_core.GetScreenTestLastTimeUseCase
import com.garnolia.speed_test_core.GetSpeedTestLastTimeUseCase
import com.garnolia.vpn.ui.screens.dashboard.DashboardContract.Effect
import com.garnolia.vpn.ui.screens.dashboard.DashboardContract.Event
import com.garnolia.vpn.ui.screens.dashboard.DashboardContract.State
import com.garnolia.vpn_core.data.VpnPreferences
import com.garnolia.vpn_core.model.VpnStatus
import com.garnolia.vpn_core.use_case.GetVpnServiceStatusUseCase
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DashboardViewModel(
    private val getScreenTestLastTimeUseCase: GetScreenTestLastTimeUseCase,
    private val getSpeedTestLastTimeUseCase: GetSpeedTestLastTimeUseCase,
    private val getAdBlockerStatusUseCase: GetAdBlockerStatusUseCase,
    private val getVpnServiceStatusUseCase: GetVpnServiceStatusUseCase,
    private val dashboardScreenNavigator: DashboardScreenNavigator,
    private val vpnPreferences: VpnPreferences,
    private val addRemainingTimeUseCase: Add30MinutesRemainingTimeUseCase,
    private val watchAdsDialogManager: WatchAdsDialogManager,
    private val inAppAnalytics: InAppAnalytics,
    private val interstitialShowManager: InterstitialShowManager,
) : BaseViewModel<Event, State, Effect>() {

    private companion object {
        /**
         * Only the dialog text reads this value. The time actually added comes from
         * addRemainingTimeUseCase, so changing this number changes the message but not the time
         * granted.
         */
        const val additionalVpnTimeInMinutes = 30
    }

    /**
     * Holds every collector job started by the fetch methods. onResume cancels and clears this
     * list; navigation and earn30Minutes jobs are never added to it.
     */
    private val fetchJobs = mutableListOf<Job>()

    /**
     * These are the placeholder values shown until each collector emits. The server fields fall
     * back to the same strings whenever a preference emits null.
     */
    override fun createInitialState(): State {
        return State(
            vpnStatus = false,
            connectedIp = "XX.XX.XX.XX",
            connectedCountry = "XXX",
            connectedIso = "XX",
            adBlockerStatus = false,
            screenTestStatus = false,
            screenTestTitle = "NEVER",
            speedTestStatus = false,
            speedTestLastTestTime = "NEVER",
            hasInterstitialAd = false
        )
    }

    override fun handleEvent(event: Event) {
        when (event) {
            // Unlike FetchAdsInfo, this starts the three server collectors without clearing
            // fetchJobs first. Their jobs are still added to the list, so the next FetchAdsInfo
            // cancels them.
            Event.OnFetchServerStatus -> {
                onFetchLastConnectedServer()
            }

            Event.Earn30Minutes -> {
                earn30Minutes()
            }

            Event.FetchAdsInfo -> {
                onResume()
            }

            Event.OnNavigateToAdBlockerScreen -> {
                onNavigateAdBlockerScreen()
            }

            Event.OnNavigateToScreenTestScreen -> {
                onNavigateToScreenTestScreen()
            }

            Event.OnNavigateToSpeedTestScreen -> {
                onNavigateToSpeedTestScreen()
            }

            Event.OnNavigateToVpnScreen -> {
                onNavigateToVpnScreen()
            }
        }
    }

    /**
     * Each call cancels the collectors from the previous call and starts new ones in
     * viewModelScope.
     */
    private fun onResume() {
        // Cancelling before clearing stops the old collectors from writing State. Otherwise, every
        // repeated refresh would leave extra collectors racing on the same fields.
        fetchJobs.forEach { it.cancel() }
        fetchJobs.clear()
        onFetchAdBlockerStatus()
        onFetchUserScreenTestStatus()
        onFetchUserSpeedTestStatus()
        onFetchVPNStatus()
        onFetchLastConnectedServer()
    }

    private fun onNavigateToVpnScreen() {
        viewModelScope.launch(Dispatchers.Default) {
            dashboardScreenNavigator.goToVpnScreen()
        }
    }

    private fun onNavigateToSpeedTestScreen() {
        viewModelScope.launch(Dispatchers.Default) {
            dashboardScreenNavigator.goToSpeedTestScreen()
        }
    }

    private fun onNavigateToScreenTestScreen() {
        viewModelScope.launch(Dispatchers.Default) {
            dashboardScreenNavigator.goToScreenTestScreen()
        }
    }

    private fun onNavigateAdBlockerScreen() {
        viewModelScope.launch(Dispatchers.Default) {
            dashboardScreenNavigator.goToAdBlockerScreen()
        }
    }

    private fun earn30Minutes() {
        // The steps run in strict order: wait for the ad callback, show the congratulation dialog,
        // add the time, keep the dialog up for 3000 ms, then hide it. The dialog appears before
        // the time has been added.
        viewModelScope.launch {
            watchAds()
            watchAdsDialogManager.sendDialogMessage(
                WatchAdsState.DialogMessage(
                    title = "Congratulations!\n" +
                            "You earned an additional $additionalVpnTimeInMinutes minutes VPN connection"
                )
            )
            // collect() with no action only drains the flow. The delay and the Hide message do not
            // run until this flow completes.
            addRemainingTimeUseCase.buildRequest(null).collect()
            delay(3000)
            watchAdsDialogManager.sendDialogMessage(WatchAdsState.Hide)

        }
    }

    /**
     * suspendCoroutine suspends until the callback calls resume. If the callback never fires,
     * earn30Minutes stays suspended and no dialog appears. A second resume on the same
     * continuation throws IllegalStateException.
     */
    private suspend fun watchAds() = suspendCoroutine { continuation ->
        // Resumes with 1 whether or not the ad was shown
        inAppAnalytics.logEvent("ads_request")
        interstitialShowManager.showInterstitialWithTapCounterCheck { success ->
            if (success) {
                inAppAnalytics.logEvent("ads_response_ok")
            } else {
                inAppAnalytics.logEvent("ads_response_fail")
            }
            continuation.resume(1)
        }
    }

    private fun onFetchLastConnectedServer() {
        // Each server field gets its own collector, so a change to the IP, country or ISO
        // preference updates only that field.
        fetchJobs += viewModelScope.launch(Dispatchers.IO) {
            vpnPreferences.getServerRealIp().onEach {
                setState {
                    copy(connectedIp = it ?: "XX.XX.XX.XX")
                }
            }.collect()
        }

        fetchJobs += viewModelScope.launch(Dispatchers.IO) {
            vpnPreferences.getServerCountry().onEach {
                setState {
                    copy(connectedCountry = it ?: "XXX")
                }
            }.collect()
        }

        fetchJobs += viewModelScope.launch(Dispatchers.IO) {
            vpnPreferences.getServerIso().onEach {
                setState {
                    copy(connectedIso = it ?: "XX")
                }
            }.collect()
        }
    }

    private fun onFetchVPNStatus() {
        fetchJobs += viewModelScope.launch {
            getVpnServiceStatusUseCase.buildRequest(null).onEach {
                // Any emission other than Success, including Loading, sets vpnStatus to false. So
                // a Loading emission shows the VPN as disconnected until the next Success arrives.
                if (it is Resource.Success) {
                    setState { copy(vpnStatus = it.data == VpnStatus.Connected) }
                } else {
                    setState { copy(vpnStatus = false) }
                }
            }.collect()
        }
    }

    private fun onFetchAdBlockerStatus() {
        fetchJobs += viewModelScope.launch {
            getAdBlockerStatusUseCase.buildRequest(null).collect {
                when (it) {
                    // Non-success results are ignored, so adBlockerStatus keeps its last value,
                    // which starts as false.
                    Resource.Empty, is Resource.Error, Resource.Loading -> {}
                    is Resource.Success -> {
                        setState {
                            copy(adBlockerStatus = it.data)
                        }
                    }
                }
            }
        }
    }

    private fun onFetchUserSpeedTestStatus() {
        fetchJobs += viewModelScope.launch {
            getSpeedTestLastTimeUseCase.buildRequest(null).collect {
                when (it) {
                    // Empty means no recorded speed test. It resets both fields, while Error and
                    // Loading leave them unchanged.
                    Resource.Empty -> {
                        setState {
                            copy(speedTestStatus = false, speedTestLastTestTime = "NEVER")
                        }
                    }

                    is Resource.Error, Resource.Loading -> {}
                    is Resource.Success -> {
                        // it.data is a millisecond timestamp, and toDays truncates the difference.
                        // For example, 36 hours ago gives 1, which shows "TESTED 1 DAY AGO" with
                        // status true. Eight days ago gives 8, which shows "TESTED 8 DAYS AGO"
                        // with status false. A timestamp a few hours in the future truncates to 0
                        // and shows "TESTED TODAY".
                        val diff = System.currentTimeMillis() - it.data
                        val days = TimeUnit.MILLISECONDS.toDays(diff)
                        setState {
                            copy(
                                speedTestStatus = days < 7,
                                speedTestLastTestTime = if (days == 0L) "TESTED TODAY" else "TESTED $days ${if (days == 1L) "DAY" else "DAYS"} AGO"
                            )
                        }
                    }
                }
            }
        }
    }

    private fun onFetchUserScreenTestStatus() {
        fetchJobs += viewModelScope.launch {
            // This mirrors the speed-test collector but writes screenTestStatus and
            // screenTestTitle.
            getScreenTestLastTimeUseCase.buildRequest(null).collect {
                when (it) {
                    Resource.Empty -> {
                        setState {
                            copy(screenTestStatus = false, screenTestTitle = "NEVER")
                        }
                    }

                    is Resource.Error, Resource.Loading -> {}
                    is Resource.Success -> {
                        // The same rule applies here: the status is true for fewer than 7 whole
                        // days, and 0 whole days reads "TESTED TODAY".
                        val diff = System.currentTimeMillis() - it.data
                        val days = TimeUnit.MILLISECONDS.toDays(diff)
                        setState {
                            copy(
                                screenTestStatus = days < 7,
                                screenTestTitle = if (days == 0L) "TESTED TODAY" else "TESTED $days ${if (days == 1L) "DAY" else "DAYS"} AGO"
                            )
                        }
                    }
                }
            }
        }
    }
}

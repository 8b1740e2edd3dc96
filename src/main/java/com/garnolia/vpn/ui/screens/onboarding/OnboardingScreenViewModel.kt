/*
 * Runs the onboarding flow. On a launch check it either switches the page to the slide pager for a
 * first launch or sends returning users straight to the VPN screen. Each continue tap moves one
 * slide forward. Leaving the second slide asks the interstitial manager to show an ad and adds
 * remaining time in that manager's callback. The last slide records that onboarding is done, then
 * navigates away.
 */
package com.garnolia.vpn.ui.screens.onboarding

import androidx.lifecycle.viewModelScope
import com.garnolia.base.BaseViewModel
import com.garnolia.base.InterstitialShowManager
import com.garnolia.common.BuildConfig
import com.garnolia.common.use_case.Add30MinutesRemainingTimeUseCase
import com.garnolia.vpn.ui.screens.onboarding.OnboardingScreenContract.Effect
import com.garnolia.vpn.ui.screens.onboarding.OnboardingScreenContract.Event
import com.garnolia.vpn.ui.screens.onboarding.OnboardingScreenContract.State
import com.garnolia.vpn_core.data.VpnPreferences
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class OnboardingScreenViewModel(
    private val onboardingScreenNavigator: OnboardingScreenNavigator,
    private val vpnPreferences: VpnPreferences,
    private val interstitialShowManager: InterstitialShowManager,
    private val addRemainingTimeUseCase: Add30MinutesRemainingTimeUseCase,
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Starts Idle on the first slide, so no pager shows until OnCheckLaunch finds a first launch.
     */
    override fun createInitialState(): State {
        return State(
            pageState = OnboardingPageState.Idle,
            onboardingSlide = OnboardingSlide.FullAnonymity
        )
    }

    override fun handleEvent(event: Event) {
        when (event) {
            Event.OnCheckLaunch -> checkFirstLaunch()
            Event.OnClickContinue -> onClickContinue()
        }
    }

    private fun checkFirstLaunch() {
        viewModelScope.launch {
            // Only a first launch reaches the Pager state; otherwise the slides are never shown.
            if (vpnPreferences.getIsFirstTimeVpnLaunch()) {
                setState { copy(pageState = OnboardingPageState.Pager) }
            } else {
                onboardingScreenNavigator.goToVpnScreen()
            }
        }
    }
    private fun onClickContinue() {
        viewModelScope.launch {
            when (currentState.onboardingSlide) {
                OnboardingSlide.FullAnonymity -> {
                    setState { copy(onboardingSlide = OnboardingSlide.SafeAndSecure) }
                }

                OnboardingSlide.SafeAndSecure -> {
                    // Time is granted only if the manager runs this callback, and the slide below
                    // advances without waiting for it.
                    interstitialShowManager.showInterstitialWithTapCounterCheck {
                        viewModelScope.launch {
                            // Debug builds grant 2 minutes instead of 30
                            addRemainingTimeUseCase.buildRequest(
                                TimeUnit.MINUTES.toMillis(
                                    if (BuildConfig.DEBUG_MODE) 2 else 30
                                )
                            ).collect()
                        }
                    }
                    setState { copy(onboardingSlide = OnboardingSlide.StabilityAndHighSpeed) }
                }

                OnboardingSlide.StabilityAndHighSpeed -> {
                    // Set before navigating, so a later OnCheckLaunch skips onboarding.
                    vpnPreferences.setNotFirstTimeVpnLaunch()
                    onboardingScreenNavigator.goToVpnScreen()
                }
            }
        }
    }
}

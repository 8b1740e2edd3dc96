/*
 * MVI-style contract for the onboarding screen: the state the UI renders, the events the UI sends
 * to the view model, and an effect type with no subtypes.
 */
package com.garnolia.vpn.ui.screens.onboarding

import com.garnolia.base.UiEffect
import com.garnolia.base.UiEvent
import com.garnolia.base.UiState

class OnboardingScreenContract {
    data class State(
        val pageState: OnboardingPageState,
        val onboardingSlide: OnboardingSlide,
    ) : UiState

    sealed class Event : UiEvent {
        object OnClickContinue : Event()
        /**
         * OnboardingScreen sends this once when it first composes.
         */
        object OnCheckLaunch : Event()
    }

    sealed class Effect : UiEffect {

    }
}

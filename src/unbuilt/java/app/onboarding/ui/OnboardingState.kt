/*
 * Holds the onboarding page state and the current slide; toString prints them under the name
 * State.
 */
package app.onboarding.ui

import app.viewmodel.State

data class OnboardingState(
    val pageState: PageState,
    val onboardingSlide: OnboardingSlide
) : State {
    override fun toString(): String =
        "State(pageState=$pageState, onboardingSlide=$onboardingSlide)"
}

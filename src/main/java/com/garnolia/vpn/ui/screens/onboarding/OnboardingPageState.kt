/*
 * Closed set of onboarding display modes, each a stateless singleton object.
 */
package com.garnolia.vpn.ui.screens.onboarding

sealed class OnboardingPageState {
    object Idle : OnboardingPageState()
    object Pager : OnboardingPageState()
}

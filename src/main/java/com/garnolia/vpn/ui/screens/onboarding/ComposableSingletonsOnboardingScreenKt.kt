/*
 * Holds one shared composable lambda that picks which onboarding screen to draw for a given
 * OnboardingPageState.
 */
package com.garnolia.vpn.ui.screens.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object ComposableSingletonsOnboardingScreenKt {
    /**
     * The when needs no else branch because OnboardingPageState is sealed and has only the Idle
     * and Pager objects.
     */
    val lambda1: @Composable AnimatedVisibilityScope.(OnboardingPageState) -> Unit = { pageState ->
        when(pageState) {
            OnboardingPageState.Idle -> OnBoardingScreenIdle()
            OnboardingPageState.Pager -> OnBoardingScreenPager()
        }
    }
}

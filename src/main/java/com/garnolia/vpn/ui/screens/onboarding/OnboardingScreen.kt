/*
 * Root onboarding composable. On first composition it sends a launch-check event to the view
 * model, then animates between the idle and pager screens as the view model's page state changes.
 */
package com.garnolia.vpn.ui.screens.onboarding

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import org.koin.androidx.compose.koinViewModel

@Composable
fun OnboardingScreen(
    model: OnboardingScreenViewModel = koinViewModel()
) {
    // Keyed on Unit, so the event is sent once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.setEvent(OnboardingScreenContract.Event.OnCheckLaunch)
    }

    // collectAsState with no initial value needs a StateFlow; each change of pageState starts
    // AnimatedContent's transition.
    AnimatedContent(
        targetState = model.uiState.collectAsState().value.pageState,
        label = "OnBoarding Page State"
    ) { pageState ->
        when(pageState) {
            OnboardingPageState.Idle -> OnBoardingScreenIdle()
            OnboardingPageState.Pager -> OnBoardingScreenPager()
        }
    }
}

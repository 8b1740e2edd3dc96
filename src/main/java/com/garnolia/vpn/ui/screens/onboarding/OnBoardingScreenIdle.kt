/*
 * Composable that OnboardingScreen shows while the page state is Idle.
 */
package com.garnolia.vpn.ui.screens.onboarding

import androidx.compose.runtime.Composable

@Composable
fun OnBoardingScreenIdle() {

}

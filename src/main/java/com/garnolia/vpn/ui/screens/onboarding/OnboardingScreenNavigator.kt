/*
 * Navigation abstraction for onboarding; goToVpnScreen suspends, so it must be called from a
 * coroutine.
 */
package com.garnolia.vpn.ui.screens.onboarding

interface OnboardingScreenNavigator {
    suspend fun goToVpnScreen()
}

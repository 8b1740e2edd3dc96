/*
 * Hides how the splash screen moves to the dashboard from SplashViewModel.
 */
package com.garnolia.vpn.ui.screens.splash

interface SplashNavigationManager {
    suspend fun goToDashboard()
}

/*
 * Sends onboarding to VPNDestination2, not VPNDestination; BottomNavigationItem.VPN lists both
 * routes in its indicators.
 */
package com.garnolia.vpn.di.impl.navigators

import com.garnolia.base.AppNavigator
import com.garnolia.vpn.ui.screens.NavDestinations
import com.garnolia.vpn.ui.screens.onboarding.OnboardingScreenNavigator

class OnboardingScreenNavigatorImpl(
    private val appNavigator: AppNavigator
): OnboardingScreenNavigator {

    override suspend fun goToVpnScreen() {
        appNavigator.navigateTo(NavDestinations.VPNDestination2.route)
    }

}

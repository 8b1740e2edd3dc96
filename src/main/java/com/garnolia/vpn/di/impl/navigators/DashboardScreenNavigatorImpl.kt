/*
 * Maps each dashboard action to one destination route and forwards it to the shared AppNavigator.
 */
package com.garnolia.vpn.di.impl.navigators

import com.garnolia.base.AppNavigator
import com.garnolia.vpn.ui.screens.NavDestinations
import com.garnolia.vpn.ui.screens.dashboard.DashboardScreenNavigator

class DashboardScreenNavigatorImpl(
    private val appNavigator: AppNavigator
): DashboardScreenNavigator {

    /**
     * Only the route is passed, so popUpToRoute, inclusive and isSingleTop take the defaults
     * declared on AppNavigator.navigateTo.
     */
    override suspend fun goToVpnScreen() {
        appNavigator.navigateTo(NavDestinations.VPNDestination.route)
    }

    override suspend fun goToAdBlockerScreen() {
        appNavigator.navigateTo(NavDestinations.AdBlockerDestination.route)
    }

    override suspend fun goToScreenTestScreen() {
        appNavigator.navigateTo(NavDestinations.ScreenTestDestination.route)
    }

    override suspend fun goToSpeedTestScreen() {
        appNavigator.navigateTo(NavDestinations.SpeedTestDestination.route)
    }

}

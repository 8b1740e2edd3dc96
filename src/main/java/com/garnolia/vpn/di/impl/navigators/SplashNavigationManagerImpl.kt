/*
 * Leaves the splash screen for the dashboard, passing the dashboard route itself as popUpToRoute
 * with inclusive and isSingleTop set, instead of using navigateTo's defaults.
 */
package com.garnolia.vpn.di.impl.navigators

import com.garnolia.base.AppNavigator
import com.garnolia.vpn.ui.screens.NavDestinations
import com.garnolia.vpn.ui.screens.splash.SplashNavigationManager

class SplashNavigationManagerImpl(
    private val appNavigator: AppNavigator
): SplashNavigationManager{

    override suspend fun goToDashboard() {
        appNavigator.navigateTo(NavDestinations.DashboardDestination.route, popUpToRoute = NavDestinations.DashboardDestination.route, inclusive = true, isSingleTop = true)
    }

}

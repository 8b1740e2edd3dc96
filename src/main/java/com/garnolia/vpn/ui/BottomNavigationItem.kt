/*
 * Defines the fixed set of bottom navigation tabs, each pairing a drawable icon and string label
 * with the route it opens and a list of indicator routes.
 */
package com.garnolia.vpn.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garnolia.vpn.R
import com.garnolia.vpn.ui.screens.NavDestinations

/**
 * route is a single target, while indicators can hold several routes; every tab includes its own
 * route there.
 */
sealed class BottomNavigationItem(
    @DrawableRes val iconResource: Int,
    @StringRes val nameResource: Int,
    val route: String,
    val indicators: List<String>
) {

    /**
     * Home passes indicators by position, as the last constructor argument.
     */
    object Home : BottomNavigationItem(
        iconResource = R.drawable.home_icon,
        nameResource = com.garnolia.theme.R.string.home,
        route = NavDestinations.DashboardDestination.route,
        listOf(NavDestinations.DashboardDestination.route)
    )

    /**
     * VPN opens VPNDestination but also lists VPNDestination2, the route that onboarding navigates
     * to.
     */
    object VPN : BottomNavigationItem(
        iconResource = R.drawable.vpn,
        nameResource = com.garnolia.theme.R.string.vpn,
        route = NavDestinations.VPNDestination.route,
        listOf(NavDestinations.VPNDestination.route, NavDestinations.VPNDestination2.route)
    )

    /**
     * Each of the remaining tabs lists only its own route as an indicator.
     */
    object SpeedTest : BottomNavigationItem(
        iconResource = com.garnolia.vpn.R.drawable.speed_test,
        nameResource = com.garnolia.theme.R.string.speed_test,
        route = NavDestinations.SpeedTestDestination.route,
        indicators = listOf(NavDestinations.SpeedTestDestination.route)
    )

    object AdBlocker : BottomNavigationItem(
        iconResource = com.garnolia.vpn.R.drawable.adblocker,
        nameResource = com.garnolia.theme.R.string.adblocker,
        route = NavDestinations.AdBlockerDestination.route,
        indicators = listOf(NavDestinations.AdBlockerDestination.route)
    )

    object ScreenTest : BottomNavigationItem(
        iconResource = com.garnolia.vpn.R.drawable.screen_test,
        nameResource = com.garnolia.theme.R.string.screen_test,
        route = NavDestinations.ScreenTestDestination.route,
        indicators = listOf(NavDestinations.ScreenTestDestination.route)
    )

}

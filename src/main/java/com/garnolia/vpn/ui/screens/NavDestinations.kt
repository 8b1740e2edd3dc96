/*
 * Lists the app's navigation targets as a closed set of singleton objects, each carrying the route
 * string used to look up its screen.
 */
package com.garnolia.vpn.ui.screens

//Navigation destinations as sealed class singletons
sealed class NavDestinations(val route: String) {
    object SplashDestination : NavDestinations("splash")
    /**
     * Route here is "onboarding"; the "vpn" route belongs to VPNDestination2.
     */
    object VPNDestination : NavDestinations("onboarding")
    object VPNDestination2 : NavDestinations("vpn")
    object DashboardDestination : NavDestinations("dashboard")
    object SpeedTestDestination : NavDestinations("speed_test")
    object ScreenTestDestination : NavDestinations("screen_test")
    object AdBlockerDestination : NavDestinations("adblocker")
}

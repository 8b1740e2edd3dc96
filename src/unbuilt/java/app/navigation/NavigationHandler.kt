/*
 * Exposes the app navigator through the splash navigation interface.
 */
package app.navigation

import app.routing.AppNavigator
import app.splash.SplashNavigation

class NavigationHandler(
    val appNavigator: AppNavigator
) : SplashNavigation {
}

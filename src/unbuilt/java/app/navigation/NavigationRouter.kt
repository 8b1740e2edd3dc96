/*
 * Exposes the app navigator through the dashboard navigation interface.
 */
package app.navigation

import app.routing.AppNavigator
import dashboard.DashboardNavigation

class NavigationRouter(
    val appNavigator: AppNavigator
) : DashboardNavigation {
}

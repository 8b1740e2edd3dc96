/*
 * Exposes the app navigator through the onboarding navigation interface.
 */
package app.navigation

import app.onboarding.ui.OnboardingNavigation
import app.routing.AppNavigator

class NavigationBridge(
    val appNavigator: AppNavigator
) : OnboardingNavigation {
}

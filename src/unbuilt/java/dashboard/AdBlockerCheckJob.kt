/*
 * Sends an "adblocker" event with both flags false through the dashboard navigator, which must be
 * a DashboardNavigatorImpl or the cast throws.
 */
package dashboard

import kotlinx.coroutines.CoroutineScope
import navigation.DashboardNavigatorImpl
import routing.sendEvent

class AdBlockerCheckJob(val viewModel: DashboardViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val router = viewModel.dashboardScreenNavigator
        with((router as DashboardNavigatorImpl).navigator) { sendEvent("adblocker", false, false) }
    }
}

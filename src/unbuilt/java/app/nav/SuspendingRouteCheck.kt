/*
 * Suspending callback that, once run in a coroutine, sends the captured route to the navigation
 * source through sendEvent with hasParam set to true.
 */
package app.nav

import app.rollout.sendEvent
import app.viewmodel.NavigationSource
import kotlinx.coroutines.CoroutineScope

class SuspendingRouteCheck(
    private val source: NavigationSource,
    private val route: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        source.sendEvent(route = route, hasParam = true)
    }
}

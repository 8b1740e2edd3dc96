/*
 * Composable body that, while enabledState holds true, hands CheckUtils.launch the navigation
 * controller and a RouteCheckLambda built from the coroutine scope and navigation source.
 */
package app.nav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.shared.RouteCheckLambda
import app.viewmodel.NavigationSource
import app.workdb.CheckUtils
import kotlinx.coroutines.CoroutineScope

class ConditionalLaunchLambda(
    private val scope: NavHostController,
    private val enabledState: State<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val repository: NavigationSource,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows it.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading the state subscribes this group, so toggling it recomposes and adds or drops
            // the launch call.
            if (enabledState.value) {
                CheckUtils.launch(scope, null, null, RouteCheckLambda(5, coroutineScope, repository), composer, 8, 6)
            }
        }
    }
}

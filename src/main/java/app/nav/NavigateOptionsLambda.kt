package app.nav

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.viewmodel.NavigationEvent

class NavigateOptionsLambda(
    private val routeArgs: NavigationEvent,
    private val kind: Int,
) : Function1<Any?, Unit> {

    // Kind 0 configures the popUpTo block; any other kind configures the navigate options.
    override fun invoke(target: Any?) {
        // Both branches cast routeArgs to NavigateTo, so any other event type throws
        // ClassCastException.
        if (kind == 0) {
            val popUpToBuilder = target as PopUpToBuilder
            popUpToBuilder.inclusive = ((routeArgs as app.viewmodel.NavigationEvent.NavigateTo).inclusive)
        } else {
            val optionsBuilder = target as NavOptionsBuilder
            optionsBuilder.launchSingleTop = ((routeArgs as app.viewmodel.NavigationEvent.NavigateTo).isSingleTop)
            val popUpToRoute = (routeArgs as app.viewmodel.NavigationEvent.NavigateTo).popUpToRoute
            // With no popUpTo route the back stack is not popped, and only launchSingleTop is
            // applied.
            if (popUpToRoute != null) {
                val route = popUpToRoute
                // Kind 0 makes this same class set inclusive inside the popUpTo block.
                val block = NavigateOptionsLambda(routeArgs, 0)
                optionsBuilder.popUpTo(route, block)
            }
        }
    }
}

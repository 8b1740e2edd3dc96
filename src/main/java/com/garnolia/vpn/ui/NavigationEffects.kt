package com.garnolia.vpn.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.garnolia.base.NavigationIntent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

/**
 * Hands each navigation request sent to AppNavigator's channel to the NavController, for as long as
 * the effect stays in the composition.
 */
@Composable
fun NavigationEffects(
    navigationChannel: Channel<NavigationIntent>,
    navHostController: NavHostController,
) {
    // The NavController is used on the main thread only, whichever thread sent the request.
    LaunchedEffect(navHostController, navigationChannel) {
        withContext(Dispatchers.Main.immediate) {
            navigationChannel.receiveAsFlow().collect { intent ->
                when (intent) {
                    is NavigationIntent.NavigateBack -> {
                        if (intent.route != null) {
                            navHostController.popBackStack(intent.route, intent.inclusive)
                        } else {
                            navHostController.popBackStack()
                        }
                    }

                    is NavigationIntent.NavigateTo -> {
                        navHostController.navigate(intent.route, NavigateOptionsLambda(intent, 1))
                    }
                }
            }
        }
    }
}

class NavigateOptionsLambda(
    private val routeArgs: NavigationIntent,
    private val kind: Int,
) : Function1<Any?, Unit> {

    // Kind 0 configures the popUpTo block; any other kind configures the navigate options.
    override fun invoke(target: Any?) {
        // Both branches cast routeArgs to NavigateTo, so any other event type throws
        // ClassCastException.
        if (kind == 0) {
            val popUpToBuilder = target as PopUpToBuilder
            popUpToBuilder.inclusive = ((routeArgs as NavigationIntent.NavigateTo).inclusive)
        } else {
            val optionsBuilder = target as NavOptionsBuilder
            optionsBuilder.launchSingleTop = ((routeArgs as NavigationIntent.NavigateTo).isSingleTop)
            val popUpToRoute = (routeArgs as NavigationIntent.NavigateTo).popUpToRoute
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

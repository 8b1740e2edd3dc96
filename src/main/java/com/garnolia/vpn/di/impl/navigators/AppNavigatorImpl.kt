/*
 * Turns navigation calls into NavigationIntent values and queues them on one channel, which
 * readers of navigationChannel consume in order. The suspend methods use send, while the try
 * methods use trySend from non-suspending code and ignore its result.
 */
package com.garnolia.vpn.di.impl.navigators

import com.garnolia.base.AppNavigator
import com.garnolia.base.NavigationIntent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

internal class AppNavigatorImpl: AppNavigator {

    /**
     * With unlimited capacity the buffer never fills, so send does not suspend and trySend
     * succeeds while the channel stays open.
     */
    override val navigationChannel = Channel<NavigationIntent>(
        capacity = Channel.UNLIMITED,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    override suspend fun navigateBack(route: String?, inclusive: Boolean) {
        navigationChannel.send(NavigationIntent.NavigateBack(route, inclusive))
    }

    override fun tryNavigateBack(route: String?, inclusive: Boolean) {
        navigationChannel.trySend(NavigationIntent.NavigateBack(route, inclusive))
    }

    override suspend fun navigateTo(
        route: String,
        popUpToRoute: String?,
        inclusive: Boolean,
        isSingleTop: Boolean,
    ) {
        navigationChannel.send(NavigationIntent.NavigateTo(route, popUpToRoute, inclusive, isSingleTop))
    }

    override fun tryNavigateTo(route: String, popUpToRoute: String?, inclusive: Boolean, isSingleTop: Boolean) {
        navigationChannel.trySend(NavigationIntent.NavigateTo(route, popUpToRoute, inclusive, isSingleTop))
    }

}

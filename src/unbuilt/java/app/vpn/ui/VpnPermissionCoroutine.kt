/*
 * Handles every MainViewModel event with a ReadPreferenceContinuation3 built on the given context.
 */
package app.vpn.ui

import android.content.Context
import app.connection.MainViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

private suspend fun vpnPermissionCoroutine(settings: MainViewModel, context: Context) {
    // collect() suspends until the events flow ends or the coroutine is cancelled.
    settings.events.onEach(ReadPreferenceContinuation3(context)).collect()
}

/*
 * Click action that sends a ConnectionKind event to MainViewModel.
 */
package app.vpn.ui

import app.connection.ConnectionKind
import app.connection.MainViewModel

private class NetworkSelectionAction(private val kind: Int, private val callback: MainViewModel) :
    () -> Unit {
    override fun invoke() {
        // Kind 0 selects Primary, and every other value selects Secondary.
        when (kind) {
            0 -> callback.sendEvent(ConnectionKind.Primary)
            else -> callback.sendEvent(ConnectionKind.Secondary)
        }
    }
}

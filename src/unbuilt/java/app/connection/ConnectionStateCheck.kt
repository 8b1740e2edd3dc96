package app.connection

import server.ItemStatus

/**
 * Checks if the VPN is connected.
 */
internal class ConnectionStateCheck : suspend (ScreenState) -> Boolean {
    /**
     * Only CONNECTED counts, and every other status returns false.
     */
    override suspend fun invoke(state: ScreenState): Boolean = state.status == ItemStatus.CONNECTED
}

/*
 * Runnable that pulls a value from a ValueProvider and passes it to a NavItem listener's onResult.
 */
package app.vpn.util

import app.nav.NavItem

class ActionRunnable(
    val listener: NavItem,
    val provider: ValueProvider,
    val kind: Int
) :
    Runnable {
    override fun run() {
        // Both branches call provide() and then onResult(value), so kind 0 and any other kind
        // produce the same calls.
        when (kind) {
            0 -> {
                val value = provider.provide()
                listener.onResult(value)
            }

            else -> {
                val value = provider.provide()
                listener.onResult(value)
            }
        }
    }
}

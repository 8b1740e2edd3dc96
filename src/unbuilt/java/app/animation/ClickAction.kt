/*
 * Click handler that logs a click event built from target through sink, then sends an action event
 * to navigator. invoke only delegates to perform.
 */
package app.animation

import app.analytics.InAppAnalyticsTracker
import o0.ClickEventBuilder
import q0.j1_2
import r6.InAppAnalytics
import app.vpn.state.VpnStateEvent
import app.viewmodel.BaseViewModel

class ClickAction(
    private val sink: InAppAnalytics,
    private val navigator: BaseViewModel,
    private val target: j1_2<*>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        perform()
    }

    fun perform() {
        // Only mode 0 logs code 1 and sends FIRST_ACTION; every other value, including negatives,
        // logs code 2 and sends SECOND_ACTION.
        when (mode) {
            0 -> {
                val event = ClickEventBuilder(target, 1)
                (sink as InAppAnalyticsTracker).logBuiltEvent(event)
                navigator.sendEvent(VpnStateEvent.FIRST_ACTION)
            }
            else -> {
                val event = ClickEventBuilder(target, 2)
                (sink as InAppAnalyticsTracker).logBuiltEvent(event)
                navigator.sendEvent(VpnStateEvent.SECOND_ACTION)
            }
        }
    }
}

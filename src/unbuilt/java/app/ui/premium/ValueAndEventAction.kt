/*
 * Click action for a rating choice. It first stores rateValue into the shared state, then logs a
 * RateEventBuilder made from rateValue and 2 through eventSink, cast to InAppAnalyticsTracker.
 */
package app.ui.premium

import androidx.compose.runtime.MutableState
import app.analytics.InAppAnalyticsTracker
import app.analytics.core.InAppAnalytics
import app.analytics.events.RateEventBuilder

class ValueAndEventAction(
    val rateValue: Int,
    val eventSink: InAppAnalytics,
    val state: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        state.value = rateValue
        (eventSink as InAppAnalyticsTracker).logBuiltEvent(
            RateEventBuilder(rateValue, 2)
        )
    }
}

/*
 * Passes the builder two fixed event names, "rate_app" first and then "maybe_later".
 */
package app.ui.premium

import app.analytics.core.EventBuilder

object RateEventLogger : (EventBuilder) -> Unit {
    override fun invoke(builder: EventBuilder) {
        builder.logEvent("rate_app")
        builder.logEvent("maybe_later")
    }
}

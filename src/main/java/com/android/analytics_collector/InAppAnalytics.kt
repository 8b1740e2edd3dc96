/*
 * Defines where analytics events, events with string maps, and exceptions are sent.
 */
package com.android.analytics_collector

/**
 * Interface represents in-app analytics
 * */
interface InAppAnalytics {
    fun logEvent(event: String)

    /**
     * Lets callers build the name with EventBuilder calls, then passes the joined string to the
     * plain logEvent.
     */
    fun logEvent(init: EventBuilder.() -> Unit) {
        val event = EventBuilder().apply(init).build()
        logEvent(event)
    }

    fun logEvent(event: String, map: Map<String, String>)

    fun recordException(throwable: Throwable)
}

/*
 * Sends named events to logcat, to AnalyticsHolder's analytics and to YandexMetrica, and records
 * caught errors to Crashlytics and YandexMetrica. logBuiltEvent builds a name and then calls
 * logEvent, so built events reach the same three places.
 */
package app.analytics

import android.os.Bundle
import android.util.Log
import app.analytics2.AnalyticsHolder
import app.inapp.EventBuilder
import app.inapp.EventPartFormatter
import app.inapp.InAppAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.yandex.metrica.YandexMetrica

class InAppAnalyticsTracker : InAppAnalytics {
    override fun logEvent(event: String) {
        Log.d("IN_APP_ANALYTICS", event)
        // Events carry no parameters here: an empty Bundle and an empty map.
        AnalyticsHolder.getAnalytics().logEvent(event, Bundle(0))
        YandexMetrica.reportEvent(event, emptyMap<String, Any>())
    }

    override fun logBuiltEvent(init: (EventBuilder) -> Unit) {
        val builder = EventBuilder()
        init.invoke(builder)

        // The caller's init fills the builder. Each part goes through EventPartFormatter, and the
        // results are joined with underscores, so two parts formatted as "a" and "b" become "a_b".
        val eventName = builder.parts.joinToString("_", transform = EventPartFormatter.INSTANCE)
        logEvent(eventName)
    }

    override fun recordError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        YandexMetrica.reportError("Safe error", throwable)
    }
}

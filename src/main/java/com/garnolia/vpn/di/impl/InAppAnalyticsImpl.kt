/*
 * Forwards events and caught exceptions to Firebase and AppMetrica, and also writes single-name
 * events to Logcat.
 */
package com.garnolia.vpn.di.impl

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.android.analytics_collector.InAppAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.yandex.metrica.YandexMetrica

class InAppAnalyticsImpl : InAppAnalytics {

    override fun logEvent(eventName: String) {
        Log.d(TAG, eventName)
        Firebase.analytics.logEvent(eventName, bundleOf())
        YandexMetrica.reportEvent(eventName, mapOf<String, Any>())
    }

    /**
     * This overload sends only to Firebase, not to Logcat or AppMetrica. Each map entry becomes a
     * string value in the bundle.
     */
    override fun logEvent(event: String, map: Map<String, String>) {
        val bundle = Bundle()
        for ((key, value) in map) {
            bundle.putString(key, value)
        }
        Firebase.analytics.logEvent(event, bundle)
    }

    /**
     * Reports to AppMetrica under the fixed message "Safe error" whatever the throwable is.
     */
    override fun recordException(throwable: Throwable) {
        Firebase.crashlytics.recordException(throwable)
        YandexMetrica.reportError("Safe error", throwable)
    }

    companion object {
        const val TAG: String = "IN_APP_ANALYTICS"
    }
}

/*
 * Sends analytics events, postback errors and revenue reports to YandexMetrica. Events also go to
 * the analytics object from AnalyticsHolder. Errors also go to the injected InAppAnalytics.
 */
package app.analytics

import android.os.Bundle
import app.analytics2.AnalyticsHolder
import app.inapp.InAppAnalytics
import app.postback.AnalyticsReporter
import com.yandex.metrica.YandexMetrica

class AnalyticsEventReporter(
    val inAppAnalytics: InAppAnalytics
) : AnalyticsReporter {

    /**
     * The same event is sent twice: first the map as it stands to YandexMetrica, then copied into
     * a Bundle of string extras for the AnalyticsHolder analytics.
     */
    override fun logAnalyticsEvent(eventName: String, params: Map<String, String>) {
        YandexMetrica.reportEvent(eventName, params)

        val bundle = Bundle().apply {
            for ((k, v) in params) {
                putString(k, v)
            }
        }

        AnalyticsHolder.getAnalytics().logEvent(eventName, bundle)
    }

    override fun reportPostBackError(ex: Throwable) {
        YandexMetrica.reportError("PostBackError", ex)
        this.inAppAnalytics.recordError(ex)
    }

    /**
     * Revenue goes only to YandexMetrica, as one map that mixes Double, String and Boolean values
     * under fixed keys.
     */
    override fun reportRevenue(clickId: String, amount: Double, uuid: String, result: Boolean) {
        val parameters = mapOf(
            "amount" to amount,
            "click_id" to clickId,
            "uuid" to uuid,
            "result" to result
        )
        YandexMetrica.reportEvent("Revenue sent", parameters)
    }
}

/*
 * Reports postback revenue outcomes, install-referrer parameters and errors to AppMetrica.
 * Exceptions and generic events are also passed on to the injected InAppAnalytics.
 */
package com.garnolia.vpn.di.impl

import com.android.analytics_collector.InAppAnalytics
import com.lanviro.sender.PostbackEventLogger
import com.yandex.metrica.YandexMetrica

class PostbackEventLoggerImpl(private val inAppAnalytics: InAppAnalytics) : PostbackEventLogger {

    override fun sendRevenue(amount: Double, clickId: String, uuid: String, result: Boolean) {
        YandexMetrica.reportEvent(
            "Revenue sent",
            mapOf("amount" to amount, "click_id" to clickId, "uuid" to uuid, "result" to result)
        )
    }

    override fun sendInstallRefererParams(params: Map<String, String>) {
        YandexMetrica.reportEvent("install_referrer_params", params)
    }

    /**
     * errorMessage may be null and goes into the attribute map as it is.
     */
    override fun sendRevenueError(amount: Double, clickId: String, errorMessage: String?) {
        YandexMetrica.reportEvent(
            "Sending revenue error",
            mapOf("amount" to amount, "click_id" to clickId, "error" to errorMessage)
        )
    }

    override fun recordException(ex: Throwable) {
        YandexMetrica.reportError("PostBackError", ex)
        inAppAnalytics.recordException(ex)
    }

    /**
     * Reports the same name and parameters both to AppMetrica and through InAppAnalytics, so the
     * event reaches both paths.
     */
    override fun logEvent(eventName: String, params: Map<String, String>) {
        YandexMetrica.reportEvent(eventName, params)
        inAppAnalytics.logEvent(eventName, params)
    }
}

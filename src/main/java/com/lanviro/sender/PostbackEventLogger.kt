/*
 * Receives the analytics events, exceptions, revenue outcomes and install referrer parameters that
 * the postback sender reports, leaving where they go to each implementation.
 */
package com.lanviro.sender

interface PostbackEventLogger {
    fun logEvent(eventName: String, params: Map<String, String> = emptyMap())
    fun recordException(ex: Throwable)
    fun sendRevenue(amount: Double, clickId: String, uuid: String, result: Boolean)
    fun sendRevenueError(amount: Double, clickId: String, errorMessage: String?)
    fun sendInstallRefererParams(params: Map<String, String>)
}

/*
 * Stores an install referrer's click id and install time in private preferences, then reports
 * installs and ad revenue to a postback server through Volley GET requests. performInstallReferrer
 * has to run first for postbacks to carry a real click id; until then they send the literal
 * "null". Each request outcome is passed on to the event logger. The stored install time decides
 * the event type of revenue postbacks.
 */
package com.lanviro.sender

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import java.util.UUID

class PostbackSender(
    private val context: Context,
    private val postbackConfig: PostbackConfig = (System.getProperty("mixvpn.postback.url") ?: "http://postback-server.example")
        .let { PostbackConfig(it.substringBefore("://"), it.substringAfter("://")) },
    private val postbackEventLogger: PostbackEventLogger
) {
    // Holds cid and install_time, which later calls and later instances read back.
    private val sharedPreferences = context.getSharedPreferences("postback_sender", Context.MODE_PRIVATE)
    // Each instance creates and starts its own request queue.
    private val volleyQueue: RequestQueue = Volley.newRequestQueue(context)

    companion object {
        const val TAG = "PostbackSender"
    }

    fun sendAdValue(valueMicros: Long) {
        // Converts micros to whole units, so 1500000 becomes 1.5.
        val realValue = valueMicros.toDouble() / 1000000
        Log.d(TAG, "SendAdValue : $realValue")
        postbackEventLogger.logEvent(
            "sendAdValue", mapOf(
                "valueMicros" to valueMicros.toString(),
                "payout" to realValue.toString()
            )
        )
        sendPayoutPostback(realValue)
    }

    private fun sendPayoutPostback(realValue: Double) {
        // Every postback gets a new txid, which is also passed to the logger, so two payouts of
        // equal value still carry distinct ids.
        val uuid = UUID.randomUUID().toString()
        val trackUrl =
            "${postbackConfig.protocol}://${postbackConfig.domain}/postback?cid=${getClickId()}&txid=$uuid&payout=${realValue}&et=${getPostBackMode()}"
        Log.d(TAG, "Create postback url : $trackUrl")
        postbackEventLogger.logEvent(
            "create_postback_url", mapOf(
                "url" to trackUrl,
                "cid" to getClickId(),
                "uuid" to uuid
            )
        )
        // The callbacks read the click id from preferences again when the response arrives, rather
        // than reusing the value built into the URL.
        makeGetRequest(trackUrl, {
            postbackEventLogger.sendRevenue(realValue, getClickId(), uuid, true)
            postbackEventLogger.logEvent(
                "successful_postback", mapOf(
                    "url" to trackUrl,
                    "cid" to getClickId(),
                    "uuid" to uuid
                )
            )
        }, {
            postbackEventLogger.sendRevenue(realValue, getClickId(), uuid, false)
            postbackEventLogger.sendRevenueError(realValue, getClickId(), it.message)
            postbackEventLogger.recordException(it)
            postbackEventLogger.logEvent(
                "failure_postback", mapOf(
                    "url" to trackUrl,
                    "payour" to realValue.toString(),
                    "cid" to getClickId(),
                    "uuid" to uuid
                )
            )
        })
    }

    fun performInstallReferrer(installUrl: String) {
        // Once cid holds anything other than the string "null", later referrers are ignored. If
        // utm_medium is absent, cid stays "null", and a later call can still overwrite it and the
        // install time.
        if (getClickId() != "null") return
        // Parses "key=value&key=value" pairs of the referrer string
        val splitInstallUrl =
            installUrl.split("&").map { Pair(it.split("=").first(), it.split("=").last()) }.toMap()
        setClickId(splitInstallUrl["utm_medium"] ?: "null")
        setInstallTime(System.currentTimeMillis())
        sendInstallTrack(splitInstallUrl)
    }

    private fun getPostBackMode(): String {
        val installTime = sharedPreferences.getLong("install_time", 0L)
        // Installs older than 86400000 ms (24 hours) get "allrev", newer ones get "lead". With no
        // stored time the value is 0, so the result is "allrev".
        return if (System.currentTimeMillis() - installTime > 24 * 60 * 60 * 1000) {
            "allrev"
        } else {
            "lead"
        }
    }

    // Here the string "null", not a Kotlin null, marks an unset click id.
    private fun getClickId(): String = sharedPreferences.getString("cid", "null") ?: "null"

    private fun setClickId(cid: String) {
        sharedPreferences.edit {
            putString("cid", cid)
        }
    }

    private fun setInstallTime(installTime: Long) {
        sharedPreferences.edit {
            putLong("install_time", installTime)
        }
    }

    private fun sendInstallTrack(params: Map<String, String>) {
        val trackUrl = "${postbackConfig.protocol}://${postbackConfig.domain}/postback?cid=${getClickId()}&et=install_app"
        Log.d(TAG, "Install Track URL : $trackUrl")
        makeGetRequest(trackUrl, {
            Log.d(TAG, "Install Successful : $trackUrl")
            postbackEventLogger.logEvent(
                "successful_install", mapOf(
                    "url" to trackUrl
                )
            )
        }, {
            postbackEventLogger.logEvent(
                "failure_install", mapOf(
                    "url" to trackUrl,
                    "error" to it.message.toString()
                )
            )
            postbackEventLogger.recordException(it)
        })
        // The parameters go to the logger as soon as the request is queued, without waiting for
        // its outcome.
        postbackEventLogger.sendInstallRefererParams(params)
    }

    private fun makeGetRequest(trackUrl: String, successful: () -> Unit, failure: (Throwable) -> Unit) {
        val stringRequest = StringRequest(Request.Method.GET, trackUrl, {
            successful()
        }, {
            failure(it)
        })
        // Never gives up retrying; each failed attempt is reported
        stringRequest.retryPolicy = object : RetryPolicy {
            // Each attempt may take up to 60 seconds.
            override fun getCurrentTimeout() = 60000

            // Volley decides whether to retry from whether retry() throws, not from this count.
            override fun getCurrentRetryCount() = 50000

            // This never throws, so Volley keeps retrying any error it passes here. The failure
            // callbacks only see errors Volley delivers without consulting the policy.
            override fun retry(error: VolleyError?) {
                error?.fillInStackTrace()?.let { postbackEventLogger.recordException(it) }
            }
        }
        // Volley delivers the callbacks on the main thread by default.
        volleyQueue.add(stringRequest)
    }
}

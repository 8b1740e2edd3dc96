/*
 * Holds a queue of rewarded ads. loadAd resumes true at once when an ad is queued. Otherwise it
 * requests one and suspends until a type 0 AdLoadCallback appends the ad and resumes true, or
 * resumes false on failure. showAd takes the oldest ad and suspends, and a type 1 TaskDispatcher
 * resumes it with false when its m0 or l0 runs.
 */
package app.ads

import adapi.RewardedAdProvider
import analytics.InAppAnalytics
import android.app.Activity
import android.os.RemoteException
import com.google.android.gms.internal.ads.jl
import com.google.android.gms.internal.ads.ys
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.ads.paidevent.k2_2
import postback.PostbackSender

class RewardedAdSource(
    private val activity: Activity,
    val postbackSender: PostbackSender,
    inAppAnalytics: InAppAnalytics
) : RewardedAdProvider {


    val ads = ArrayList<q7.a_2>()


    suspend fun loadAd() = suspendCoroutine<Boolean> {
        if (ads.isNotEmpty()) {
            it.resume(
                true
            )
        } else {
            q7.a_2.a(
                activity,
                "ca-app-pub-0000000000000000/0000000002",
                i7.f_2(i7.e_2(4)),
                AdLoadCallback(this, it, 0)
            )
        }
    }

    suspend fun showAd() = suspendCoroutine<Boolean> {
        // The ad leaves the queue before it is shown, so each ad is shown once at most. An empty
        // queue resumes false immediately.
        val ad = ads.removeFirstOrNull()
        if (ad == null) {
            it.resume(false)
        } else {
            ad.b(TaskDispatcher(1, it))

            try {
                (ad as jl).c?.F1(k2_2 { })
            } catch (e: RemoteException) {
                ys.i("#007 Could not call remote method.", e)
            }

            ad.c(activity)
        }
    }
}

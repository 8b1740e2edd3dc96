/*
 * Keeps two interstitial slots. interstitialAd is loaded on demand by preloadAd through
 * AdLoadCallback. pendingAd is filled by InterstitialRetryCallback from a request started in init
 * and again after each pendingAd showing. checkAndShowAd gates showing on tapCount, and showAd
 * uses interstitialAd before pendingAd. A type 2 TaskDispatcher reports back: its n0 increments
 * showCount and resets tapCount, and its l0 clears interstitialAd.
 */
package app.ads

import app.viewmodel.InterstitialManager
import android.app.Activity
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.internal.ads.jl
import com.google.android.gms.internal.ads.ys
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random
import app.ads.paidevent.k2_2
import postback.PostbackSender

class InterstitialAdManager(
    val activity: Activity,

    val postbackSender: PostbackSender
) : InterstitialManager {

    var pendingAd: q7.a_2? = null

    /**
     * Prevents overlapping preloadAd requests. preloadAd sets it true, and AdLoadCallback clears
     * it on either result.
     */
    var loading = false

    /**
     * Picks the unit id in preloadAd: counts 0 to 4 use one id, and 5 and above use another.
     */
    var showCount = 0

    /**
     * Read by checkAndShowAd and reset to 0 by TaskDispatcher's n0.
     */
    var tapCount = 0


    var interstitialAd: q7.a_2? = null


    init {
        val adRequest = i7.f_2(i7.e_2(4))

        q7.a_2.a(
            activity, "ca-app-pub-0000000000000000/0000000003",
            adRequest, InterstitialRetryCallback(this, 0)
        )
    }


    suspend fun preloadAd() = suspendCoroutine<Boolean> {


        // When an ad is already held or a request is in flight, the coroutine resumes true at once
        // without waiting for that request.
        if (interstitialAd == null && !loading) {


            loading = true


            val myAd = if (showCount <= 4) {
                Log.d("!!!", "Inter NEW")
                "ca-app-pub-0000000000000000/0000000004"
            } else {
                Log.d("!!!", "Inter FOUR PLUS")
                "ca-app-pub-0000000000000000/0000000005"
            }
            Log.d("!!!", "Load interstitial")

            q7.a_2.a(
                activity,
                myAd,
                i7.f_2(i7.e_2(4)),
                AdLoadCallback(this, it, 1)
            )
        } else {


            it.resume(true)
        }
    }


    fun showAd() {


        if (interstitialAd != null) {
            Log.d("!!!", "Show ads main")
            interstitialAd?.b(
                TaskDispatcher(2, this),

                )

            try {
                (interstitialAd as jl?)?.c?.F1(k2_2 { })
            } catch (e: RemoteException) {
                ys.i("#007 Could not call remote method.", e)
            }

            interstitialAd?.c(activity)
        } else if (pendingAd != null) {
            pendingAd?.b(
                TaskDispatcher(2, this)

            )


            try {
                (pendingAd as jl?)?.c?.F1(k2_2 { })
            } catch (e: RemoteException) {
                ys.i("#007 Could not call remote method.", e)
            }


            pendingAd?.c(activity)

            // After pendingAd is shown, a new request for the same unit refills it for a later
            // call.
            val builder = i7.e_2(4)

            q7.a_2.a(
                activity, "ca-app-pub-0000000000000000/0000000003",
                i7.f_2(builder), InterstitialRetryCallback(this, 0)
            )
        }
    }


    suspend fun checkAndShowAd() {
        Log.d("!!!", "show ads tap check")
        // A tapCount of 0 to 2 returns before any preload. Negative values fall through.
        if (tapCount in 0..2) return
        preloadAd()
        Log.d("!!!", "tap check more 3, check random")
        // Example: with tapCount 4 the ad is preloaded, and then showing is skipped about half the
        // time. From 5 up, showing depends only on whether an ad is held.
        if (tapCount in 3..4 && Random.nextBoolean())
            return
        Log.d("!!!", "tap check more 3, check ads loaded")
        // preloadAd can resume true while its request is still in flight, so both slots are
        // checked again here.
        if (interstitialAd != null || pendingAd != null) {
            Log.d("!!!", "tap check passed show ads ")
            showAd()
        }
    }
}

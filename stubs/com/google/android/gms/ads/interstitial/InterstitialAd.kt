// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads). The real SDK
// is an ad service that is not rebuilt here: this plain class only serves the app's own callers.

package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAdsStandIn
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.postFullScreenShow
import com.google.android.gms.ads.postOnMain
import com.google.android.gms.ads.standInLoadError

/**
 * show() posts, on the main looper: onAdShowedFullScreenContent, the paid event, then
 * onAdDismissedFullScreenContent. A second show gets onAdFailedToShowFullScreenContent.
 */
class InterstitialAd(val adUnitId: String) {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    private var paidListener: OnPaidEventListener? = null
    private var shown = false

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun show(activity: Activity) {
        val alreadyShown = shown
        shown = true
        postFullScreenShow(
            alreadyShown = alreadyShown,
            callback = { fullScreenContentCallback },
            paidListener = { paidListener },
        )
    }

    companion object {
        /** Posts onAdLoaded with an ad for [adUnitId], or onAdFailedToLoad while failLoads is on. */
        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            adRequest: AdRequest,
            loadCallback: InterstitialAdLoadCallback,
        ) {
            val fail = MobileAdsStandIn.failLoads
            postOnMain {
                if (fail) loadCallback.onAdFailedToLoad(standInLoadError())
                else loadCallback.onAdLoaded(InterstitialAd(adUnitId))
            }
        }
    }
}

// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads). The real SDK
// is an ad service that is not rebuilt here: this plain class only serves the app's own callers.

package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAdsStandIn
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.standInPaidValue
import com.google.android.gms.ads.postOnMain
import com.google.android.gms.ads.standInLoadError

/**
 * show() posts, on the main looper, the paid event and then the reward to the listener. A second
 * show of the same ad does nothing.
 */
class RewardedAd(val adUnitId: String) {

    private var paidListener: OnPaidEventListener? = null
    private var shown = false

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        if (shown) return
        shown = true
        postOnMain { paidListener?.onPaidEvent(standInPaidValue()) }
        postOnMain { listener.onUserEarnedReward(RewardItem()) }
    }

    companion object {
        /** Posts onAdLoaded with an ad for [adUnitId], or onAdFailedToLoad while failLoads is on. */
        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            adRequest: AdRequest,
            loadCallback: RewardedAdLoadCallback,
        ) {
            val fail = MobileAdsStandIn.failLoads
            postOnMain {
                if (fail) loadCallback.onAdFailedToLoad(standInLoadError())
                else loadCallback.onAdLoaded(RewardedAd(adUnitId))
            }
        }
    }
}

// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads). The real SDK
// is an ad service that is not rebuilt here: this plain class only serves the app's own callers.

package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A plain grey box labelled "Ad". loadAd posts, on the main looper, one paid event to the listener
 * (the banner's impression), unless MobileAdsStandIn.failLoads is on, in which case nothing is
 * reported.
 */
class AdView(context: Context) : FrameLayout(context) {

    var adUnitId: String = ""

    private var adSize: AdSize? = null
    private var paidListener: OnPaidEventListener? = null

    init {
        setBackgroundColor(Color.LTGRAY)
        addView(
            TextView(context).apply {
                text = "Ad"
                gravity = Gravity.CENTER
                setTextColor(Color.DKGRAY)
            },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
    }

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun loadAd(adRequest: AdRequest) {
        if (MobileAdsStandIn.failLoads) return
        postOnMain { paidListener?.onPaidEvent(standInPaidValue()) }
    }

    /** Drops the listener, so a load still pending reports nothing. */
    fun destroy() {
        paidListener = null
    }
}

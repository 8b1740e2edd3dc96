// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads). The real SDK
// is an ad service that is not rebuilt here: this plain class only serves the app's own callers.
// Not part of the real SDK: the one switch tests can flip, plus the shared posting helpers.

package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

object MobileAdsStandIn {
    /** When true, every load() (and AdView.loadAd) fails with a LoadAdError instead of loading. */
    @JvmField
    @Volatile
    var failLoads: Boolean = false

    /** The value every paid event reports: 1500 micros, i.e. 0.0015 of the currency unit. */
    const val PAID_VALUE_MICROS: Long = 1500L
    const val PAID_CURRENCY_CODE: String = "USD"
    const val PAID_PRECISION_TYPE: Int = 1

    /** Code and message of the error a load gets while [failLoads] is on. */
    const val NO_FILL_CODE: Int = 3
    const val NO_FILL_MESSAGE: String = "No fill (stand-in)."
}

/** Runs [block] later on the main looper, as the SDK delivers its callbacks. */
internal fun postOnMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post { block() }
}

internal fun standInPaidValue(): AdValue = AdValue(
    MobileAdsStandIn.PAID_VALUE_MICROS,
    MobileAdsStandIn.PAID_CURRENCY_CODE,
    MobileAdsStandIn.PAID_PRECISION_TYPE,
)

internal fun standInLoadError(): LoadAdError =
    LoadAdError(MobileAdsStandIn.NO_FILL_CODE, MobileAdsStandIn.NO_FILL_MESSAGE)

/**
 * The show sequence of a full-screen ad, each step posted on the main looper in this order:
 * onAdShowedFullScreenContent, the paid event, then onAdDismissedFullScreenContent. Callback and
 * listener are read when each step runs, as the SDK does. A second show of the same ad gets
 * onAdFailedToShowFullScreenContent instead.
 */
internal fun postFullScreenShow(
    alreadyShown: Boolean,
    callback: () -> FullScreenContentCallback?,
    paidListener: () -> OnPaidEventListener?,
) {
    if (alreadyShown) {
        postOnMain {
            callback()?.onAdFailedToShowFullScreenContent(
                AdError(1, "The ad has already been shown (stand-in).")
            )
        }
        return
    }
    postOnMain { callback()?.onAdShowedFullScreenContent() }
    postOnMain { paidListener()?.onPaidEvent(standInPaidValue()) }
    postOnMain { callback()?.onAdDismissedFullScreenContent() }
}

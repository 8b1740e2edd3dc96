/*
 * Loads app-open ads into a map keyed by ad unit ID and shows one on request, using the debug unit
 * when BuildConfig.DEBUG_MODE is set. A failed load calls the private loader again with a higher
 * attempt count, up to three retries. showIfReady takes the ad out of the map before showing it,
 * so each loaded ad is shown at most once, and dismissing it calls loadAppOpen to fill the slot
 * again. Paid events from a shown ad are sent in micros to the postback sender.
 */
package com.garnolia.vpn.di.impl.ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.garnolia.base.AppOpenShowManager
import com.garnolia.vpn.BuildConfig
import com.lanviro.sender.PostbackSender

class AppOpenShowManagerImpl(
    private val activity: Activity, private val postbackSender: PostbackSender
) : AppOpenShowManager {

    /**
     * Holds at most one ad per unit ID, because onAdLoaded overwrites by appOpenAd.adUnitId; an
     * entry exists only between a successful load and its show.
     */
    private val appOpenMap: MutableMap<String, AppOpenAd> = mutableMapOf()

    override fun loadAppOpen() {
        if (BuildConfig.DEBUG_MODE) {
            loadAppOpen(activity, APP_OPEN_DEBUG)
        } else {
            // Outside debug mode, no load starts while an ad for this unit is already held, so
            // calling this again does not replace a ready ad.
            if (!appOpenMap.containsKey(APP_OPEN_ALL_PRICE))
                loadAppOpen(activity, APP_OPEN_ALL_PRICE)
        }
    }

    /**
     * times counts the retries already made: the public call passes 0, and failures at 0, 1 and 2
     * each start another load, so one public call makes at most four requests.
     */
    private fun loadAppOpen(activity: Activity, addKey: String, times: Int = 0) {
        val trace = Firebase.performance.newTrace("appopen_load")
        trace.start()
        AppOpenAd.load(activity, addKey, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    super.onAdLoaded(appOpenAd)
                    trace.incrementMetric("load_ok", times.toLong())
                    trace.stop()
                    appOpenMap[appOpenAd.adUnitId] = appOpenAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    trace.incrementMetric("load_fail", times.toLong())
                    trace.stop()
                    // Retry while fewer than three retries have been made
                    if (times < 3) loadAppOpen(activity, addKey, times + 1)
                }
            }
        )
    }

    override fun showIfReady() {
        // The debug unit is checked first; remove both hands over the ad and empties the slot, so
        // a second call finds nothing until a reload completes.
        if (appOpenMap.containsKey(APP_OPEN_DEBUG)) {
            showIfReady(activity, appOpenMap.remove(APP_OPEN_DEBUG))
        } else if (appOpenMap.containsKey(APP_OPEN_ALL_PRICE)) {
            showIfReady(activity, appOpenMap.remove(APP_OPEN_ALL_PRICE))
        }
    }

    private fun showIfReady(activity: Activity, appOpenAd: AppOpenAd?) {
        // The callbacks are set before show so that the dismissal reload and the paid event are
        // both captured.
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                loadAppOpen()
            }
        }
        appOpenAd?.setOnPaidEventListener {
            postbackSender.sendAdValue(it.valueMicros)
        }
        appOpenAd?.show(activity)
    }
}

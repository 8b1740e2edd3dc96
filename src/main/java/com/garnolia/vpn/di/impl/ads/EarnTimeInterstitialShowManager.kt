/*
 * Loads interstitial ads into a queue and shows the oldest one, with both steps exposed as suspend
 * functions built on suspendCoroutine. loadInterstitial suspends until a load callback fires and
 * returns true only when an ad was added. showInterstitial suspends until the shown ad is
 * dismissed or fails to show. If no load has succeeded first, showInterstitial returns false at
 * once without suspending. Revenue from paid events is sent in micros through the postback sender.
 */
package com.garnolia.vpn.di.impl.ads

import android.app.Activity
import com.android.analytics_collector.InAppAnalytics
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.garnolia.base.WaiterInterstitialShowManager
import com.lanviro.sender.PostbackSender
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class EarnTimeInterstitialShowManager(
    private val activity: Activity,
    private val postbackSender: PostbackSender,
    private val inAppAnalytics: InAppAnalytics,
) : WaiterInterstitialShowManager {

    /**
     * A first-in, first-out queue: each successful load appends one ad and each show removes the
     * first, so ads from repeated loads build up until they are shown.
     */
    private val interstitialList = mutableListOf<InterstitialAd>()

    override suspend fun loadInterstitial(): Boolean {
        // The coroutine resumes from whichever load callback fires, with true for a loaded ad and
        // false for a failure.
        return suspendCoroutine { continuation ->
            InterstitialAd.load(
                activity,
                INTERSTITIAL_EARN_TIME,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        interstitialList.add(interstitialAd)
                        continuation.resume(true)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        continuation.resume(false)
                    }
                })
        }
    }

    override suspend fun showInterstitial(): Boolean {
        // The ad is removed before it is shown, so if showing fails the ad is dropped and not
        // tried again.
        val interstitialAd = interstitialList.removeFirstOrNull() ?: return false
        interstitialAd.setOnPaidEventListener {
            postbackSender.sendAdValue(it.valueMicros)
        }
        return suspendCoroutine { continuation ->
            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    continuation.resume(false)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    continuation.resume(false)
                }
            }
            interstitialAd.show(activity)
        }
    }
}

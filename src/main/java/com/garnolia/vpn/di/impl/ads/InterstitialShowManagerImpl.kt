/*
 * Caches loaded interstitial ads by ad unit id and shows them through the host activity.
 * loadInterstitial picks a unit from the show count, stores the ad and signals adsExistance.
 * showInterstitial removes an ad, refreshes that signal and shows it. Once it appears, the show
 * count rises, the tap count clears and the next load starts. waitForInterstitial suspends on the
 * channel until an ad is reported.
 */
package com.garnolia.vpn.di.impl.ads

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.mutableStateMapOf

import com.android.analytics_collector.InAppAnalytics
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.garnolia.base.InterstitialShowManager
import com.lanviro.sender.PostbackSender

import kotlin.random.Random

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow

class InterstitialShowManagerImpl(
    private val activity: Activity,
    private val postbackSender: PostbackSender,
    private val inAppAnalytics: InAppAnalytics
) : InterstitialShowManager {

    /**
     * Counts ads that reached the screen; values 0 to 2 select the NEW_INTER unit, 3 and above the
     * FOUR_PLUS unit.
     */
    private var showsCounter = 0

    /**
     * Taps since the last shown ad, raised only by incrementTapCounter and set to 0 when an ad
     * appears.
     */
    private var tapCounter = 0

    /**
     * trySend never suspends here. While a sent value is still unread, a newer value replaces it.
     */
    private val adsExistance = Channel<Boolean>(
        capacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Keyed by adUnitId, so at most one ad per unit is held; a snapshot-state map, so Compose
     * readers see its changes.
     */
    private val interstitialMap = mutableStateMapOf<String, InterstitialAd>()

    override fun loadInterstitial(callback: (() -> Unit)?) {
        // Nothing is requested, and callback is not run, if the unit for the current count is
        // already cached. Example: after three shows the count is 3, so only FOUR_PLUS is
        // requested.
        if (!interstitialMap.containsKey(INTERSTITIAL_NEW_INTER) && showsCounter <= 2) {
            loadInterstitial(
                context = activity,
                interstitialId = INTERSTITIAL_NEW_INTER,
                callback = callback
            )
        } else if (!interstitialMap.containsKey(INTERSTITIAL_FOUR_PLUS) && showsCounter > 2) {
            loadInterstitial(
                context = activity,
                interstitialId = INTERSTITIAL_FOUR_PLUS,
                callback = callback
            )
        }
    }

    override fun hasInterstitial(): Boolean = !interstitialMap.isEmpty()

    private fun loadInterstitial(
        context: Context,
        interstitialId: String,
        recNumber: Int = 0,
        callback: (() -> Unit)? = null
    ) {
        val interLoadTracer = Firebase.performance.newTrace("interstitial_load")
        interLoadTracer.start()
        InterstitialAd.load(context, interstitialId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(p0: InterstitialAd) {
                    super.onAdLoaded(p0)
                    // The metric grows by the retry index, so a first-try success adds 0 and a
                    // success after two retries adds 2.
                    interLoadTracer.incrementMetric("load_ok", recNumber.toLong())
                    interLoadTracer.stop()
                    val id = p0.adUnitId
                    interstitialMap[id] = p0
                    // A suspended waitForInterstitial caller resumes on this true.
                    adsExistance.trySend(!interstitialMap.isEmpty())
                    callback?.invoke()
                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    interLoadTracer.incrementMetric("load_fail", recNumber.toLong())
                    interLoadTracer.stop()
                    // callback sees only the first attempt's outcome, since the up to three
                    // retries below start without it, four attempts in all.
                    callback?.invoke()
                    if (recNumber < 3)
                        loadInterstitial(
                            context = context,
                            interstitialId = interstitialId,
                            recNumber = recNumber + 1
                        )
                }
            })
    }

    override fun showInterstitial(onClose: ((Boolean) -> Unit)?) {
        // Units are tried in a fixed priority and the chosen ad is removed, so each ad object is
        // shown at most once.
        when {
            interstitialMap.containsKey(INTERSTITIAL_DEBUG) -> {
                showInterstitial(
                    activity = activity,
                    interstitialAd = interstitialMap.remove(INTERSTITIAL_DEBUG)!!,
                    onClose = onClose
                )
            }
            interstitialMap.containsKey(INTERSTITIAL_NEW_INTER) -> {
                showInterstitial(
                    activity = activity,
                    interstitialAd = interstitialMap.remove(INTERSTITIAL_NEW_INTER)!!,
                    onClose = onClose
                )
            }
            interstitialMap.containsKey(INTERSTITIAL_FOUR_PLUS) -> {
                showInterstitial(
                    activity = activity,
                    interstitialAd = interstitialMap.remove(INTERSTITIAL_FOUR_PLUS)!!,
                    onClose = onClose
                )
            }
            else -> onClose?.invoke(false)
        }
    }

    override suspend fun waitForInterstitial(): Boolean {
        // False values are skipped and the first true returns; each value is consumed, so two
        // waiters never both get the same signal.
        return adsExistance.receiveAsFlow().first { it }
    }

    // The first three taps never show an ad, the next two show one at random
    override fun showInterstitialWithTapCounterCheck(onClose: ((Boolean) -> Unit)?) {
        when {
            tapCounter in 0..2 -> Unit
            tapCounter in 3..4 -> {
                // On a random half of these taps the call returns without showing and without
                // calling onClose.
                if (Random.nextBoolean()) return@showInterstitialWithTapCounterCheck
                showInterstitial { onClose?.invoke(it) }
            }
            else -> {
                showInterstitial { onClose?.invoke(it) }
            }
        }
    }

    private fun showInterstitial(
        activity: Activity,
        interstitialAd: InterstitialAd,
        onClose: ((Boolean) -> Unit)? = null
    ) {
        // The caller already removed this ad, so this reports whether another unit is still
        // cached, which may be false.
        adsExistance.trySend(!interstitialMap.isEmpty())
        interstitialAd.setOnPaidEventListener {
            postbackSender.sendAdValue(valueMicros = it.valueMicros)
        }
        interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                // The count rises before loadInterstitial so the next unit follows the new count;
                // e.g. the third show moves 2 to 3 and requests FOUR_PLUS.
                incrementShows()
                resetTapCounter()
                loadInterstitial()
            }

            override fun onAdDismissedFullScreenContent() {
                // true means an ad was shown and closed; the no-ad path passes false.
                onClose?.invoke(true)
                super.onAdDismissedFullScreenContent()
            }
        }
        interstitialAd.show(activity)
    }

    private fun incrementShows() {
        showsCounter++
    }

    private fun resetTapCounter() {
        tapCounter = 0
    }

    override fun incrementTapCounter() {
        tapCounter++
    }
}

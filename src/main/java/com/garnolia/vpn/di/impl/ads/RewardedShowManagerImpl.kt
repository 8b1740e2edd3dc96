/*
 * Preloads rewarded ads into a map keyed by ad unit id and shows them through the host activity.
 * loadRewarded requests either the debug unit alone or each of four release units not yet cached.
 * showRewarded takes the first cached ad in a fixed order, shows it and calls loadRewarded again
 * to refill the gap.
 */
package com.garnolia.vpn.di.impl.ads

import androidx.activity.ComponentActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.garnolia.base.RewardedShowManager
import com.garnolia.vpn.BuildConfig
import com.lanviro.sender.PostbackSender

class RewardedShowManagerImpl(
    private val activity: ComponentActivity,
    private val postbackSender: PostbackSender
) : RewardedShowManager {

    private val rewardedMap = mutableMapOf<String, RewardedAd>()

    override fun loadRewarded() {
        // This branch does not check the map, so a repeat call reloads and overwrites any cached
        // debug ad.
        if (BuildConfig.DEBUG_MODE) {
            loadRewarded(REWARDED_DEBUG)
        } else {
            // Each missing unit gets its own request; the four loads run independently and fill
            // the map as they finish.
            if (!rewardedMap.containsKey(REWARD_1)) loadRewarded(REWARD_1)
            if (!rewardedMap.containsKey(REWARD_2)) loadRewarded(REWARD_2)
            if (!rewardedMap.containsKey(REWARD_3)) loadRewarded(REWARD_3)
            if (!rewardedMap.containsKey(REWARD_4)) loadRewarded(REWARD_4)
        }
    }

    private fun loadRewarded(rewardId: String, recNumber: Int = 0) {
        val rewLoadTracer = Firebase.performance.newTrace("rewarded_load")
        rewLoadTracer.start()
        RewardedAd.load(activity, rewardId, AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(p0: RewardedAd) {
                    super.onAdLoaded(p0)
                    rewLoadTracer.incrementMetric("load_ok", 1L)
                    rewLoadTracer.stop()
                    rewardedMap[p0.adUnitId] = p0
                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    rewLoadTracer.incrementMetric("load_fail", 1L)
                    rewLoadTracer.stop()
                    // At most three retries follow the first failure, so four attempts per unit.
                    if (recNumber < 3)
                        loadRewarded(rewardId = rewardId, recNumber = recNumber + 1)
                }
            })
    }

    override fun showRewarded(onClose: () -> Unit) {
        when {
            rewardedMap.containsKey(REWARDED_DEBUG) -> showRewarded(
                rewardedMap.remove(REWARDED_DEBUG)!!,
                onClose = onClose
            )
            rewardedMap.containsKey(REWARD_1) -> showRewarded(
                rewardedMap.remove(REWARD_1)!!,
                onClose = onClose
            )
            rewardedMap.containsKey(REWARD_2) -> showRewarded(
                rewardedMap.remove(REWARD_2)!!,
                onClose = onClose
            )
            rewardedMap.containsKey(REWARD_3) -> showRewarded(
                rewardedMap.remove(REWARD_3)!!,
                onClose = onClose
            )
            rewardedMap.containsKey(REWARD_4) -> showRewarded(
                rewardedMap.remove(REWARD_4)!!,
                onClose = onClose
            )
            else -> {}
        }
    }

    override fun hasRewarded(): Boolean = !rewardedMap.isEmpty()

    private fun showRewarded(rewardedAd: RewardedAd, onClose: () -> Unit) {
        rewardedAd.setOnPaidEventListener {
            postbackSender.sendAdValue(valueMicros = it.valueMicros)
        }
        // The lambda is the reward listener, so onClose runs when the user earns the reward, not
        // when the ad is dismissed.
        rewardedAd.show(activity) { onClose() }
        // The caller already removed the shown ad from the map, so this request replaces it at
        // once.
        loadRewarded()
    }
}

/*
 * Passes a load result to a suspended caller. g resumes the Continuation with false. h resumes it
 * with true after storing the loaded q7.a_2 on the target. The type fixed at construction decides
 * how target is cast: with 0 the ad is appended to a RewardedAdSource's ads list, and with any
 * other value InterstitialAdManager.loading is cleared and its interstitialAd is set.
 */
package app.ads

import android.util.Log
import i7.l_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// type 0: target is a RewardedAdSource, otherwise an InterstitialAdManager
class AdLoadCallback(
    private val target: Any,
    private val continuation: Continuation<Boolean>,
    private val type: Int,
) : k7.a_2<q7.a_2>() {


    override fun g(loadAdError: l_2) {
        when (type) {

            0 -> {
                continuation.resume(
                    false
                )
            }

            else -> {
                // Clearing loading on failure lets the next preloadAd start a new request. While
                // loading stays true, preloadAd resumes true at once and holds no ad.
                val manager = target as InterstitialAdManager
                manager.loading = false
                continuation.resume(false)
            }
        }
    }

    override fun h(interstitialAd: q7.a_2) {
        when (type) {
            0 -> handleLoadedAd(interstitialAd)
            else -> handleLoadedAd(interstitialAd)
        }
    }

    fun handleLoadedAd(ad: q7.a_2) {
        when (type) {
            0 -> {
                val source = target as RewardedAdSource
                source.ads.add(ad)
                continuation.resume(
                    true
                )
            }

            else -> {
                val manager = target as InterstitialAdManager

                manager.loading = false

                Log.d("!!!", "Ads loaded")

                manager.interstitialAd = ad

                continuation.resume(
                    true
                )
            }
        }
    }
}

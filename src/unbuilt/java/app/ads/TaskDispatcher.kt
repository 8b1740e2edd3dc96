/*
 * Routes three callbacks according to the type fixed at construction, casting target to match. m0
 * acts only for type 1, n0 only for type 2, and l0 acts for all three types. Type 0 asks the
 * AdLoader for its next ad. Type 1 resumes a waiting coroutine with false. Type 2 updates
 * InterstitialAdManager's counters or clears its interstitialAd.
 */
package app.ads

import app.errors.n_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// type 0: target is an AdLoader, 1: a Continuation<Boolean>, 2: an InterstitialAdManager
class TaskDispatcher(
    private val type: Int,
    private val target: Any?
) : mh.f_2(0) {


    override fun m0(adError: n_2) {
        if (type == 1) {
            val cont = target as Continuation<Boolean>
            cont.resume(false)
        }
    }

    override fun n0() {
        if (type == 2) {
            val manager = target as InterstitialAdManager

            manager.showCount++
            manager.tapCount = 0
        }
    }

    override fun l0() {
        when (type) {
            0 -> {
                val loader = target as AdLoader
                loader.loadDefaultAd()
            }

            1 -> {
                val cont = target as Continuation<Boolean>
                cont.resume(false)
            }

            else -> {
                val manager = target as InterstitialAdManager
                // With interstitialAd cleared, the next preloadAd can request a new interstitial.
                manager.interstitialAd = null
            }
        }
    }
}

/*
 * Shows an interstitial ad at every third list position and preloads the next one while enough
 * items remain.
 */
package app.ads2

import android.util.Log
import app.ads.InterstitialAdManager

/**
 * Coroutine for loading ads.
 */
class AdLoadCoroutine(
    private val index: Int,
    private val adController: AdController
) {
    suspend fun invoke() {
        val tag = "!!!"
        Log.e(tag, "Index: $index")

        // Ads are only loaded on every third index.
        if (index % 3 != 0) return

        Log.e(tag, "Load ads")

        val adManager = adController.adManager as InterstitialAdManager

        adManager.checkAndShowAd()

        // For example, 10 items at index 6 leave 4, so preloading runs, while index 9 leaves 1 and
        // skips it.
        val remainingAds = AdController.currentState().items.size - index
        if (remainingAds >= 3) {
            val adLoader = adController.adManager as InterstitialAdManager
            adLoader.preloadAd()
        }
    }
}

package app.ads2

import app.ads.InterstitialAdManager
import app.analytics.StateHolder

/**
 * Coroutine for disabling ads.
 * Preloads an ad and sets state to false.
 */
class DisableAdsCoroutine(
    private val adController: AdController
) {
    suspend fun invoke() {
        val adManager = adController.adManager as InterstitialAdManager
        // An ad is preloaded before the flags and state are switched off.
        adManager.preloadAd()

        val flows = adController.adFlags
        flows.firstFlow.emit(false)
        flows.thirdFlow.emit(false)

        (adController.adState as StateHolder).state.value = false
    }
}

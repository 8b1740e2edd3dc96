/*
 * Enables ads by emitting true on the first and third flag flows, then setting the state holder to
 * true.
 */
package app.ads2

import app.analytics.StateHolder

/**
 * Coroutine for enabling ads.
 */
class EnableAdsCoroutine(
    private val adController: AdController
) {
    suspend fun invoke() {
        val flows = adController.adFlags
        flows.firstFlow.emit(true)
        flows.thirdFlow.emit(true)
        (adController.adState as StateHolder).state.value = true
    }
}

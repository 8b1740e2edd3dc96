package app.ads2

/**
 * Coroutine that sets the second ad flag to true.
 */
class AdsEnabledCoroutine(
    private val adController: AdController
) {
    suspend fun invoke() {
        val flows = adController.adFlags
        // Only the second flag is emitted; the other flags keep their values.
        flows.secondFlow.emit(true)
    }
}

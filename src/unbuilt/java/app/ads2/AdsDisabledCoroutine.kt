package app.ads2

/**
 * Coroutine that sets the fourth ad flag to true.
 */
class AdsDisabledCoroutine(
    private val adController: AdController
) {
    suspend fun invoke() {
        val flows = adController.adFlags
        // Only the fourth flag is emitted; the other flags keep their values.
        flows.fourthFlow.emit(true)
    }
}

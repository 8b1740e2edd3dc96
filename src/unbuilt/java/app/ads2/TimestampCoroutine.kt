/*
 * Loads the timestamp source at the current time and collects the result, then sets the picker
 * screen to LOADING.
 */
package app.ads2

import app.workdb.NetworkUtils

/**
 * Coroutine for handling timestamps.
 */
class TimestampCoroutine(
    private val adController: AdController
) {
    suspend fun invoke() {
        val timestampSource = adController.timestampSource
        val result = timestampSource.load(System.currentTimeMillis())
        NetworkUtils.collect(result)
        adController.setState(SetStateLambda.LOADING_UPDATER)
    }
}

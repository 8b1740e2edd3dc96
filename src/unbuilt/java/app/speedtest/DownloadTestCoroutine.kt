/*
 * Runs one download test: a SpeedTestClient pushes its results into the producer through a mode-0
 * SpeedTestCallback. The method then suspends until the channel closes or is cancelled.
 */
package app.speedtest

import app.speedclient.SpeedTestClient
import app.viewmodel.ActionResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class DownloadTestCoroutine {
    suspend operator fun invoke(producer: ProducerScope<ActionResult>) {
        val client = SpeedTestClient().apply {
                downloadTimeoutMs = 10000L
                listeners.add(SpeedTestCallback( producer, 0))
                setSocketTimeout(1000)
                task.enabled = true
                task.startDownload("http://speedtest.example/1M.iso")

            }
        // When the wait ends, ResetStateAction removes the listeners and closes the producer.
        producer.awaitClose(ResetStateAction(client, producer, 0))
    }
}

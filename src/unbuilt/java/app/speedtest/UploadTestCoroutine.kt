/*
 * Runs one upload test. A mode-1 SpeedTestCallback sends live speed updates, and it closes the
 * channel itself on completion.
 */
package app.speedtest

import app.speedclient.SpeedTestClient
import app.viewmodel.ActionResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class UploadTestCoroutine {
    suspend operator fun invoke(producer: ProducerScope<ActionResult>) {
            val client = SpeedTestClient()
            val callback = SpeedTestCallback(producer, 1)
            client.listeners.add(callback)
            client.setSocketTimeout(1000)
            client.task.enabled = true
            client.task.startUpload(10000000, "http://speedtest.example/")
            // This suspends until that close or until cancellation, then runs ResetStateAction to
            // detach the listeners.
            producer.awaitClose(ResetStateAction(client, producer, 1))
        }
}

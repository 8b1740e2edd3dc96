/*
 * Passed to awaitClose: clearing the listeners stops the callback from sending further results,
 * then the producer is closed.
 */
package app.speedtest

import app.speedclient.SpeedTestClient
import app.viewmodel.ActionResult
import kotlinx.coroutines.channels.ProducerScope

class ResetStateAction(private val client: SpeedTestClient, private val producer: ProducerScope<ActionResult>, private val stage: Int) : () -> Unit {
    override fun invoke() {
        client.listeners.clear()
        producer.close()

    }
}

/*
 * Adapts SpeedTestListener events into ActionResult values on a producer channel. Each event
 * converts transferRate by dividing by 1048576 and truncating to two decimals. Mode 0 is the
 * download case: it sends with trySendBlocking, always sets uploadSpeed to Float.MAX_VALUE, and
 * never closes the channel. Any other mode sends with trySend and closes the channel on
 * completion. That close ends the upload's awaitClose.
 */
package app.speedtest

import app.speedclient.SpeedTestResult
import app.speedlistener.SpeedTestListener
import app.viewmodel.ActionResult
import app.viewmodel.ErrorState
import app.viewmodel.SuccessResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import java.math.BigDecimal
import java.math.RoundingMode

class SpeedTestCallback(
    private val producer: ProducerScope<ActionResult>,
    private val mode: Int
) : SpeedTestListener {
    override fun onError(message: String) {
        when (mode) {
            // trySendBlocking blocks the listener's thread until the channel accepts the error or
            // is closed.
            0 -> producer.trySendBlocking(ErrorState(Throwable(message)))

            else -> {
                // trySend does not wait: if the buffer is full or the channel is closed, the error
                // is dropped.
                producer.trySend(ErrorState(Throwable(message)))
            }
        }
    }

    override fun onSpeedUpdate(speed: Float, result: SpeedTestResult) {
        when (mode) {
            0 -> {
                // For example, a transferRate of 5000000 becomes 4.76837158203125, which rounds
                // down to 4.76. Dividing by a power of two always ends, so the divide cannot fail
                // on a repeating decimal.
                producer.trySendBlocking(
                    SuccessResult(NetworkTestInfoModel(
                        uploadSpeed = Float.MAX_VALUE,
                        speed = result.transferRate.divide(BigDecimal(1048576)).setScale(2, RoundingMode.DOWN).toFloat()
                    ))
                )
            }

            else -> {
                producer.trySend(
                    SuccessResult(
                        NetworkTestInfoModel(
                            uploadSpeed = speed,
                            speed = result.transferRate.divide(BigDecimal(1048576)).setScale(2, RoundingMode.DOWN).toFloat()
                        )
                    )
                )
            }
        }
    }

    override fun onComplete(result: SpeedTestResult) {
        when (mode) {
            0 -> {
                producer.trySendBlocking(
                    SuccessResult(NetworkTestInfoModel(
                        uploadSpeed = Float.MAX_VALUE,
                        speed = result.transferRate.divide(BigDecimal(1048576)).setScale(2, RoundingMode.DOWN).toFloat()
                    ))
                )
            }

            else -> {
                producer.trySend(
                    SuccessResult(
                        NetworkTestInfoModel(
                            uploadSpeed = Float.MAX_VALUE,
                            speed = result.transferRate.divide(BigDecimal(1048576)).setScale(2, RoundingMode.DOWN).toFloat()
                        )
                    )
                )
                // Closing after the final value ends UploadTestCoroutine's wait, which then
                // triggers ResetStateAction.
                producer.close()
            }
        }

    }

}

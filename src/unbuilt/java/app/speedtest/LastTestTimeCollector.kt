/*
 * Turns the last-test timestamp into a live "time ago" label on the view model. It picks the
 * largest fitting unit and refreshes at that unit's pace. Errors go to analytics, and other
 * results are ignored. For a SuccessResult the loop never returns, so collection stays suspended
 * on that value until its coroutine is cancelled.
 */
package app.speedtest

import app.analytics.InAppAnalyticsTracker
import app.viewmodel.ActionResult
import app.viewmodel.Command
import app.viewmodel.ErrorState
import app.viewmodel.SuccessResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

class LastTestTimeCollector(
    private val viewModel: SpeedTestViewModel,
) : FlowCollector<ActionResult> {

    @Suppress("EXPERIMENTAL_API_USAGE")
    suspend fun handleResult(result: ActionResult) {
        when (result) {
            is SuccessResult -> {
                var seconds: Long
                // Despite its name, `seconds` holds elapsed milliseconds, because `result.value`
                // is taken as an epoch-millisecond timestamp; each branch converts it.
                while (true) {
                    val endTime = System.currentTimeMillis()
                    seconds = endTime - (result.value as Number).toLong()
                    when {
                        TimeUnit.MILLISECONDS.toSeconds(seconds) < 60 -> {
                            viewModel.setState(TimeAgoStateUpdater(
                                TimeUnit.MILLISECONDS.toSeconds(seconds),
                                0
                            )
                            )
                            delay(1000)
                        }

                        // For example, 150000 ms is 150 seconds, which is not under 60, but 2
                        // minutes is, so the label reads "2 MINUTE AGO" and the next check comes
                        // 60 seconds later.
                        TimeUnit.MILLISECONDS.toMinutes(seconds) < 60 -> {
                            viewModel.setState(TimeAgoStateUpdater(
                                TimeUnit.MILLISECONDS.toMinutes(seconds),
                                1
                            )
                            )
                            delay(60000)
                        }

                        TimeUnit.MILLISECONDS.toHours(seconds) < 24 -> {
                            viewModel.setState(TimeAgoStateUpdater(
                                TimeUnit.MILLISECONDS.toHours(seconds),
                                2
                            )
                            )
                            delay(3600000)
                        }

                        else -> {
                            // Day counts still refresh every hour, so the label moves to the next
                            // day within an hour of the change.
                            viewModel.setState(TimeAgoStateUpdater(
                                TimeUnit.MILLISECONDS.toDays(seconds),
                                3
                            )
                            )
                            delay(3600000)
                        }
                    }
                }
            }

            // Loading and Idle produce no state change.
            Command.Loading -> {
            }

            is ErrorState -> {
                (viewModel.inAppAnalytics as InAppAnalyticsTracker).recordError(result.throwable)
            }

            Command.Idle -> {
            }

            else -> {
            }
        }
    }

    override suspend fun emit(value: ActionResult) {
        handleResult(value)
    }
}

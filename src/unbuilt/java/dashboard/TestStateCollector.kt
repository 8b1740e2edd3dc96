/*
 * Turns each incoming Event into a state reduction on the view model, with type choosing the
 * branch. Loading and error events, and any event that is not a TimestampedEvent, are ignored. An
 * empty event is ignored by type 0 but resets the test fields for the other types. Type 0 passes
 * the event to the speed-test StateReducer, while the others build a "TESTED" title from the whole
 * days since the event's timestamp.
 */
package dashboard

import app.speedtest.StateReducer as SpeedStateReducer
import app.viewmodel.Command
import app.viewmodel.ErrorState
import app.viewmodel.Event
import app.viewmodel.TimestampedEvent
import java.util.concurrent.TimeUnit

class TestStateCollector(
    val viewModel: DashboardViewModel,
    val type: Int
) : aj.i_2<Event> {
    /**
     * Every type runs the same handler; the branch on type happens inside it.
     */
    override suspend fun e(value: Event) {
        when (type) {
            0 -> handleTestEvent(value)
            1 -> handleTestEvent(value)
            else -> handleTestEvent(value)
        }
    }

    suspend fun handleTestEvent(event: Event) {
        val testedToday = "TESTED TODAY"

        when (type) {
            0 -> {
                if (event != Command.empty && event !is ErrorState && event != Command.loading && event is TimestampedEvent) {
                    viewModel.reduceState(SpeedStateReducer(event, 2))
                }
            }
            1 -> {
                if (event == Command.empty) {
                    viewModel.reduceState(StateReducer.resetLastTest)
                } else if (event !is ErrorState && event != Command.loading && event is TimestampedEvent) {
                    // The cast throws ClassCastException if value is not a Number. toDays
                    // truncates, so 2.5 days elapsed gives 2 and "TESTED 2 AGO", while less than
                    // 86,400,000 ms, or slightly negative, gives 0 and "TESTED TODAY".
                    val elapsed = System.currentTimeMillis() - (event.value as Number).toLong()
                    val elapsedDays = TimeUnit.MILLISECONDS.toDays(elapsed)
                    val title = if (elapsedDays == 0L) testedToday else "TESTED $elapsedDays AGO"
                    viewModel.reduceState(TestResultReducer(0, title, elapsedDays))
                }
            }
            else -> {
                // Mirrors type 1 but targets the speed-test fields through markNeverTested and
                // TestResultReducer type 1.
                if (event == Command.empty) {
                    viewModel.reduceState(StateReducer.markNeverTested)
                } else if (event !is ErrorState && event != Command.loading && event is TimestampedEvent) {
                    val elapsed = System.currentTimeMillis() - (event.value as Number).toLong()
                    val elapsedDays = TimeUnit.MILLISECONDS.toDays(elapsed)
                    val title = if (elapsedDays == 0L) testedToday else "TESTED $elapsedDays AGO"
                    viewModel.reduceState(TestResultReducer(1, title, elapsedDays))
                }
            }
        }
    }

}

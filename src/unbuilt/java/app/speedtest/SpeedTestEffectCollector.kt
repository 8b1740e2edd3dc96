/*
 * Receives each value emitted by a download or upload test flow, casts it to Action and turns it
 * into view-model state changes. Idle and Ignore values are dropped. An ErrorState records its
 * throwable with analytics and applies that phase's failure reducer. A Success is wrapped in a
 * StateReducer that is given the phase index. The phase is fixed at construction, so one collector
 * serves exactly one test.
 */
package app.speedtest

import app.analytics.InAppAnalyticsTracker
import app.viewmodel.Action
import app.viewmodel.Command
import app.viewmodel.ErrorState
import app.viewmodel.Success
import kotlinx.coroutines.flow.FlowCollector

// Phase 0 collects the download test, any other phase the upload test.
class SpeedTestEffectCollector(viewModel: SpeedTestViewModel, phase: Int) :
    FlowCollector<Any> {
    private val phase: Int
    private val viewModel: SpeedTestViewModel

    init {
        this.phase = phase
        this.viewModel = viewModel
    }

    suspend fun handleEvent(event: Action) {
        when (phase) {
            0 -> {
                if (event == Command.Idle) return
                // The analytics object is cast to InAppAnalyticsTracker, so any other
                // InAppAnalytics implementation throws here instead of recording.
                if (event is ErrorState) {
                    (viewModel.inAppAnalytics as InAppAnalyticsTracker).recordError(event.throwable)
                    viewModel.reduceState(PrivacyConfig.downloadFailedReducer)
                } else if (event == Command.Ignore) {
                    return
                } else if (event is Success<*>) {
                    viewModel.reduceState(StateReducer(event, 0))
                }
            }
            else -> {
                if (event == Command.Idle) return
                if (event is ErrorState) {
                    // Here the failure state is applied before the error is recorded, the reverse
                    // of the download branch.
                    viewModel.reduceState(PrivacyConfig.uploadFailedReducer)
                    (viewModel.inAppAnalytics as InAppAnalyticsTracker).recordError(event.throwable)
                } else if (event == Command.Ignore) {
                    return
                } else if (event is Success<*>) {
                    viewModel.reduceState(StateReducer(event, 1))
                }
            }
        }
    }

    override suspend fun emit(value: Any) {
        when (phase) {
            // Both branches behave the same; any emitted value that is not an Action throws
            // ClassCastException.
            0 -> return handleEvent(value as Action)
            else -> return handleEvent(value as Action)
        }
    }
}

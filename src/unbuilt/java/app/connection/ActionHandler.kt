/*
 * Routes values from the view model's flows into state updates, with the constructor's type code
 * picking the handling. emit casts the value by type: for type 1 it must be a Boolean and goes to
 * BooleanStateReducer, and for every other type it must be an ActionResult, or the cast throws
 * ClassCastException. handleResult then branches on the same code. Type 0 handles the server-list
 * load, type 2 applies status changes and forwards them to handleVpnStatus, and any other code
 * only records errors.
 */
package app.connection

import app.analytics.InAppAnalyticsTracker
import app.speedtest.StateReducer
import app.ui2.BooleanStateReducer
import app.viewmodel.Command
import app.viewmodel.ErrorState
import app.viewmodel.ActionResult
import app.viewmodel.StatusChanged
import kotlinx.coroutines.flow.FlowCollector
import server.VpnServiceStatus

class ActionHandler
    (private val viewModel: MainViewModel, val type:Int): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                handleResult(value as ActionResult)
            }

            2 -> {
                handleResult(value as ActionResult)
            }

            3 -> {
                handleResult(value as ActionResult)
            }

            // This is the only branch that does not treat the value as an ActionResult.
            1 -> {
                viewModel.setState(
                    BooleanStateReducer(
                        viewModel,
                        value as Boolean,
                        3
                    )
                )
            }

            else -> {
                handleResult(value as ActionResult)
            }
        }
    }

    suspend fun handleResult(value: ActionResult){
        // Type 0 is the handler ConnectWhenEmptyCoroutine collects with: errors record analytics
        // and apply clearLoading, the LOADING marker applies clearError, and StatusChanged applies
        // StateReducer with 4.
        if (type == 0) {
            if (value is ErrorState) {
                (viewModel.inAppAnalytics as InAppAnalyticsTracker).recordError(value.throwable)
                viewModel.setState(StateReducers.clearLoading)
            } else if (value == Command.LOADING) {
                viewModel.setState(StateReducers.clearError)
            } else if (value is StatusChanged) {
                viewModel.setState(
                    StateReducer(
                        value,
                        4
                    )
                )
            }
        } else if (type == 2) {
            // For type 2, an error applies setLoadingFlag instead of clearLoading, and no LOADING
            // case is handled.
            if (value is ErrorState) {
                (viewModel.inAppAnalytics as InAppAnalyticsTracker).recordError(value.throwable)
                viewModel.setState(StateReducers.setLoadingFlag)
            } else if (value is StatusChanged) {
                viewModel.setState(
                    StateReducer(
                        value,
                        5
                    )
                )
                // The reducer is queued before handleVpnStatus, which reads the stored server_id
                // and selects the list item for the new status.
                viewModel.handleVpnStatus(value.status as VpnServiceStatus)
            }
        } else if (type == 3) {
            // Types 3 and above only send errors to analytics and leave the state unchanged.
            if (value is ErrorState) {
                (viewModel.inAppAnalytics as InAppAnalyticsTracker).recordError(value.throwable)
            }
        } else {
            if (value is ErrorState) {
                (viewModel.inAppAnalytics as InAppAnalyticsTracker).recordError(value.throwable)
            }
        }
    }
}

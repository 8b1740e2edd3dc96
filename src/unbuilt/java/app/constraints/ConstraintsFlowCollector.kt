/*
 * Registers a listener on the controller's tracker for the life of a producer scope, pushes
 * tracker states into that scope and unregisters the listener when the scope closes.
 */
package app.constraints

import app.rollout.VpnScreens
import app.topics.Logger
import app.trackers.TrackerConstants
import kotlinx.coroutines.channels.ProducerScope

/**
 * Flow collector for constraint state changes.
 * Listens for constraint states and reports changes via callback.
 */
class ConstraintsFlowCollector(
    private val controller: ConstraintController
) {
    suspend fun collect(scope: ProducerScope<Any?>) {
        val listener = ConstraintListener<Any>(controller, scope)
        val tracker = controller.tracker
        synchronized(tracker.lock) {
            if (tracker.listeners.add(listener)) {
                // The first listener reads the initial state and starts tracking, while later
                // listeners reuse the cached currentState.
                if (tracker.listeners.size == 1) {
                    tracker.currentState = tracker.readState()
                    val logger = Logger.get()
                    logger.debug(
                        TrackerConstants.TAG,
                        tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                    )
                    tracker.startTracking()
                }
                // Each newly added listener receives the current state immediately, while
                // tracker.lock is still held.
                listener.onState(tracker.currentState)
            }
        }
        VpnScreens.awaitCloseSafely(scope) { controller.tracker.removeListener(listener) }
    }
}

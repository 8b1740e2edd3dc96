/*
 * Handles work that requires a METERED network, with a fixed priority of 7; isSatisfied turns the
 * tracked network value into a boolean that depends on the API level.
 */
package app.constraints

import android.os.Build
import app.topics.EventType
import app.topics.Logger
import app.trackers.ConstraintTracker
import app.workdb.PrivacyConfig

/**
 * Controller for metered network constraint.
 * Checks if network type is METERED and monitors metered network status.
 */
class NetworkMeteredController(
    tracker: ConstraintTracker
) : ConstraintController(tracker) {

    override val priority: Int = 7

    override fun isConstrained(workSpec: PrivacyConfig): Boolean {
        return workSpec.constraints.networkType == EventType.METERED
    }

    override fun isSatisfied(value: Any?): Boolean {
        val constraintValue = value as ConstraintValue
        // Below API 26, isMetered is ignored and a debug line is logged on each call, so a
        // connected network always yields false.
        return if (Build.VERSION.SDK_INT < 26) {
            val logger = Logger.get()
            logger.debug(
                TAG,
                "Metered network constraint is not supported before API 26, only checking for connected state."
            )
            !constraintValue.isConnected
        } else {
            // For example, a connected and unmetered network yields true, while a connected and
            // metered one yields false.
            !constraintValue.isConnected || !constraintValue.isMetered
        }
    }

    companion object {
        val TAG: String = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}

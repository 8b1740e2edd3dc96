package app.constraints

import app.topics.EventType
import app.topics.Logger
import app.trackers.ConstraintTracker
import app.workdb.PrivacyConfig

/**
 * Controller for not roaming network constraint.
 * Checks if network type is NOT_ROAMING and monitors roaming status.
 */
class NetworkNotRoamingController(
    tracker: ConstraintTracker
) : ConstraintController(tracker) {

    override val priority: Int = 7

    override fun isConstrained(workSpec: PrivacyConfig): Boolean {
        return workSpec.constraints.networkType == EventType.NOT_ROAMING
    }

    /**
     * Unmet when disconnected or roaming; a non-ConstraintValue value makes the cast throw.
     */
    override fun isSatisfied(value: Any?): Boolean {
        val constraintValue = value as ConstraintValue
        return !constraintValue.isConnected || !constraintValue.isNotRoaming
    }

    companion object {
        init {
            Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
        }
    }
}

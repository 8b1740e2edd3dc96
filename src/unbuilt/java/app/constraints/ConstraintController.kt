package app.constraints

import app.trackers.ConstraintTracker
import app.workdb.PrivacyConfig

/**
 * Base class for all constraint controllers.
 * Manages constraint state tracking for work specs.
 */
abstract class ConstraintController(
    val tracker: ConstraintTracker
) {
    /**
     * Checks if the given workSpec is constrained by this controller.
     */
    abstract fun isConstrained(workSpec: PrivacyConfig): Boolean

    /**
     * Evaluates the tracked value for this constraint.
     */
    abstract fun isSatisfied(value: Any?): Boolean

    /**
     * Returns the priority of this constraint controller.
     */
    abstract val priority: Int
}

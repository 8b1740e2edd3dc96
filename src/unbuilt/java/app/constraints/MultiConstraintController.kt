/*
 * Covers several constraints in one class, chosen by variant: 0 is storage not low, 1 battery not
 * low, 2 connected network, 3 unmetered network, and others charging; isConstrained reads the
 * matching work-spec field.
 */
package app.constraints

import android.os.Build
import app.topics.EventType
import app.trackers.BatteryNotLowTracker
import app.trackers.ConstraintTracker
import app.workdb.PrivacyConfig

/**
 * Controller for multiple constraint types.
 * Handles storage not low, battery not low, charging, and network constraints.
 */
class MultiConstraintController private constructor(
    mTracker: ConstraintTracker,
    private val variant: Int,
    fromBatteryTracker: Boolean
) : ConstraintController(mTracker) {

    override val priority: Int

    init {
        // The battery tracker constructor uses its own priority.
        priority = if (fromBatteryTracker) {
            5
        } else {
            when (variant) {
                2, 3 -> 7
                4 -> 9
                else -> 6
            }
        }
    }

    constructor(tracker: BatteryNotLowTracker) : this(tracker, 1, true)

    constructor(mTracker: ConstraintTracker, variant: Int) : this(mTracker, variant, false)

    override fun isConstrained(workSpec: PrivacyConfig): Boolean {
        return when (variant) {
            0 -> workSpec.constraints.storageNotLow
            1 -> workSpec.constraints.batteryNotLow
            2 -> workSpec.constraints.networkType == EventType.CONNECTED
            // On API 30 and above, temporarily unmetered work also counts for the unmetered
            // variant.
            3 -> workSpec.constraints.networkType == EventType.UNMETERED ||
                 (Build.VERSION.SDK_INT >= 30 &&
                  workSpec.constraints.networkType == EventType.TEMPORARILY_UNMETERED)
            else -> workSpec.constraints.charging
        }
    }

    /**
     * Returns true when the tracked flag is false, or, for the network variants, when checkValue
     * finds the network unusable.
     */
    override fun isSatisfied(value: Any?): Boolean {
        return when (variant) {
            0 -> !(value as Boolean)
            1 -> !(value as Boolean)
            2 -> checkValue(value as ConstraintValue)
            3 -> checkValue(value as ConstraintValue)
            else -> !(value as Boolean)
        }
    }

    private fun checkValue(value: ConstraintValue): Boolean {
        return when (variant) {
            2 -> {
                // From API 26, a connected but unvalidated network also yields true, for example
                // when isConnected is true and isValidated is false.
                if (Build.VERSION.SDK_INT >= 26) {
                    !(value.isConnected && value.isValidated)
                } else {
                    !value.isConnected
                }
            }
            else -> {
                !value.isConnected || value.isMetered
            }
        }
    }
}

/*
 * Holds one log tag, built from a fixed name by WorkManager's Logger, which adds its prefix.
 */
package app.worker

import androidx.work.Logger

object ConstraintTrackingWorkerTag {
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}

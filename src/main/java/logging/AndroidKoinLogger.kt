/*
 * Writes Koin log messages to Android Logcat under the "[Koin]" tag. DEBUG, INFO and WARNING go to
 * their matching Log calls, and every other level goes to Log.e. The chosen constructor fixes
 * logMode, which display checks first.
 */
package logging

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class AndroidKoinLogger : Logger {
    // 0 writes messages to Logcat, 1 discards them
    val logMode: Int

    /**
     * Pairs level NONE with mode 1, so display drops every message, whatever its level.
     */
    constructor() : super(Level.NONE) { logMode = 1 }
    constructor(level: Level) : super(level) { logMode = 0 }

    override fun display(level: Level, msg: String) {
        when(logMode) {
            0 -> {
                when(level) {
                    Level.DEBUG -> { Log.d("[Koin]", msg) }
                    Level.INFO -> { Log.i("[Koin]", msg) }
                    Level.WARNING -> { Log.w("[Koin]", msg) }
                    else -> { Log.e("[Koin]", msg) }
                }
            }
            else -> {}
        }
    }
}

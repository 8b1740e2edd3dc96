/*
 * An immutable snapshot of the speed-test screen that the view model replaces through reducers,
 * holding both speeds, per-direction Boolean flags, the test mode, the timer title, a user
 * percentage, ping and jitter.
 */
package app.speedtest

import app.viewmodel.State

data class SpeedTestState(
    val screenState: ScreenState,
    val downloadSpeed: Float,
    val downloadColorIsGood: Boolean,
    val uploadSpeed: Float,
    val uploadColorIsGood: Boolean,
    val testMode: TestMode,
    val timerTitle: String,
    val percentOfUsers: Int,
    val ping: Float,
    val jitter: Float
) : State {
    /**
     * Prints under the name State rather than SpeedTestState, listing all ten fields in
     * declaration order.
     */
    override fun toString(): String =
        "State(screenState=$screenState, downloadSpeed=$downloadSpeed, downloadColorIsGood=$downloadColorIsGood, " +
            "uploadSpeed=$uploadSpeed, uploadColorIsGood=$uploadColorIsGood, testMode=$testMode, " +
            "timerTitle=$timerTitle, percentOfUsers=$percentOfUsers, ping=$ping, jitter=$jitter)"
}

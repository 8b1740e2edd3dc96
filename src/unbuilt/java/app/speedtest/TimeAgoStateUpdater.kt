/*
 * Turns an elapsed amount and a unit code into timerTitle text. For example, an amount of 5 with
 * unit 1 gives "5 MINUTE AGO", and unit 7 gives "5 DAYS AGO".
 */
package app.speedtest

@Suppress("MemberVisibilityCanBePrivate", "OVERRIDE_BY_INLINE")
class TimeAgoStateUpdater(
    private val amount: Long,
    private val unit: Int
) : (SpeedTestState) -> SpeedTestState {
    override operator fun invoke(state: SpeedTestState): SpeedTestState {
        // unit: 0 = seconds, 1 = minutes, 2 = hours, anything else = days
        val formattedTime = when (unit) {
            0 -> "$amount SECONDS AGO"
            1 -> "$amount MINUTE AGO"
            2 -> "$amount HOUR AGO"
            else -> "$amount DAYS AGO"
        }
        return state.copy(timerTitle = formattedTime)
    }
}

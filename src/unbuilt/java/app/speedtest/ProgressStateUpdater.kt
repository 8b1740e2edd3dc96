/*
 * A state transform that sets currentStage to stage. It copies speed into pingJitterMs and
 * percentage into packetLossPct, leaving every other field unchanged.
 */
package app.speedtest

@Suppress("MemberVisibilityCanBePrivate", "OVERRIDE_BY_INLINE")
class ProgressStateUpdater(
    private val speed: Float,
    private val percentage: Float,
    private val stage: Int
) : (SpeedTestState) -> SpeedTestState {
    override operator fun invoke(state: SpeedTestState): SpeedTestState {
        return state.copy(
            currentStage = stage,
            pingJitterMs = speed,
            packetLossPct = percentage
        )
    }
}

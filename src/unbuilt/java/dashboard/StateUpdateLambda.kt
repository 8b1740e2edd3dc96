package dashboard

// Selector 0 updates the screen test fields, any other value the speed test fields.
class StateUpdateLambda(
    val selector: Int,
    val label: String,
    val threshold: Long
) : (DashboardState) -> DashboardState {
    override fun invoke(state: DashboardState): DashboardState {
        return when (selector) {
            // Status is true only below 7; a threshold of exactly 7 gives false.
            0 -> state.copy(screenTestStatus = threshold < 7L, screenTestTitle = label)
            else -> state.copy(speedTestStatus = threshold < 7L, speedTestLastTestTime = label)
        }
    }
}

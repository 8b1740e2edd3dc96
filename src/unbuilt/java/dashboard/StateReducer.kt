/*
 * Transforms a DashboardState by copying it with some fields reset, as chosen by type. The
 * companion holds one shared instance for each of the three types.
 */
package dashboard

import kotlin.jvm.internal.Lambda

class StateReducer(
    val type: Int
) : Lambda<DashboardState>(1), Function1<DashboardState, DashboardState> {

    override fun invoke(state: DashboardState): DashboardState = reduce(state)

    fun reduce(state: DashboardState): DashboardState {
        // Type 0 resets the screen-test fields and type 1 the speed-test fields, in both cases to
        // false and "NEVER"; any other type sets only vpnStatus to false.
        return when (type) {
            0 -> state.copy(
                screenTestStatus = false,
                screenTestTitle = "NEVER"
            )
            1 -> state.copy(
                speedTestStatus = false,
                speedTestLastTestTime = "NEVER"
            )
            else -> state.copy(
                vpnStatus = false
            )
        }
    }

    companion object {
        val resetLastTest = StateReducer(0)
        val markNeverTested = StateReducer(1)
        val clearVpnStatus = StateReducer(2)
    }
}

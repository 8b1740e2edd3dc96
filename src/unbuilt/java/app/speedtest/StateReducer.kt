/*
 * Applies a successful ActionResult to one of three state types, chosen by `type`. Types 0 and 1
 * change SpeedTestState, 2 and 3 change DashboardState, and any other value changes ScreenState. A
 * non-success result, or a state that does not match the type, throws ClassCastException.
 */
package app.speedtest

import server.ItemStatus
import app.connection.ScreenState
import dashboard.DashboardState
import app.network.ConnectedState
import app.network.ServerEntry
import app.sorting.SortComparator
import app.viewmodel.ActionResult
import app.viewmodel.SuccessResult

@Suppress("MemberVisibilityCanBePrivate", "OVERRIDE_BY_INLINE")
class StateReducer(private val result: ActionResult, private val type: Int) {
    operator fun invoke(state: Any): Any {
        return when (type) {
            0, 1 -> reduceSpeedState(state as SpeedTestState)
            2, 3 -> reduceUiState(state as DashboardState)
            else -> reduceHistoryState(state as ScreenState)
        }
    }

    fun reduceSpeedState(state: SpeedTestState): SpeedTestState {
        val speedValue = (result as SuccessResult).value as NetworkTestInfoModel
        // A speed counts as good only when strictly above its threshold. For example, a download
        // of 12.5 is good, while an upload of exactly 5.0 is not.
        return if (type == 0) {
            state.copy(
                downloadSpeed = speedValue.speed,
                downloadColorIsGood = speedValue.speed > 10
            )
        } else {
            state.copy(
                uploadSpeed = speedValue.speed,
                uploadColorIsGood = speedValue.speed > 5
            )
        }
    }

    fun reduceHistoryState(state: ScreenState): ScreenState {
        // Type 4 treats the value as the server list, sorted with SortComparator(7), and marks
        // startTest LOADED.
        return if (type == 4) {
            state.copy(
                startTest = ItemStatus.LOADED,
                serverList = ((result as SuccessResult).value as Iterable<ServerEntry>)
                    .sortedWith(SortComparator(7))
            )
        } else {
            state.copy(
                destination = (result as SuccessResult).value as ServerEntry?,
                isVpnStarted = (result as SuccessResult).value == ConnectedState
            )
        }
    }

    fun reduceUiState(state: DashboardState): DashboardState {
        return if (type == 2) {
            state.copy(isAppReady = (result as SuccessResult).value as Boolean)
        } else {
            // The internet counts as available only when the value equals ConnectedState; any
            // other value, including null, gives false.
            state.copy(isInternetAvailable = (result as SuccessResult).value == ConnectedState)
        }
    }
}

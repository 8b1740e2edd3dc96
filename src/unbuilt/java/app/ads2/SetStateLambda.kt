/*
 * Holds reusable functions that map a picker state to one with a given current screen;
 * TimestampCoroutine passes LOADING_UPDATER to the controller's setState.
 */
package app.ads2

import app.vpn.state.ColorPickerState
import app.compose.util.PickerScreen

/**
 * State updaters that set the current picker screen.
 */
object SetStateLambda {
    val IDLE_UPDATER: (ColorPickerState) -> ColorPickerState = { ColorPickerState.withCurrentScreen(it, PickerScreen.IDLE) }
    val LOADING_UPDATER: (ColorPickerState) -> ColorPickerState = { ColorPickerState.withCurrentScreen(it, PickerScreen.LOADING) }
    val ERROR_UPDATER: (ColorPickerState) -> ColorPickerState = { ColorPickerState.withCurrentScreen(it, PickerScreen.IDLE) }
}

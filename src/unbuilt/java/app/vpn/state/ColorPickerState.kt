package app.vpn.state

import app.viewmodel.State

/** Screen state holding the current screen, the color list and the subscription flag. */
data class ColorPickerState(
    val currentScreen: Screen,
    val colorList: List<Any?>,
    val currentIndex: Int,
    val hasActiveSubscription: Boolean
) : State {
    /**
     * Returns a copy with only the screen replaced; the list, index and subscription flag stay the
     * same.
     */
    fun withCurrentScreen(screen: Screen): ColorPickerState =
        copy(currentScreen = screen)

    /**
     * The text starts with "State(", not the class name.
     */
    override fun toString(): String =
        "State(currentScreen=$currentScreen, colorList=$colorList, currentIndex=$currentIndex, hasActiveSubscription=$hasActiveSubscription)"
}

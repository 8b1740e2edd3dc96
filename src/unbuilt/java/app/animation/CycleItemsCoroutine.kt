/*
 * Rotates outState through items without end, holding each for three seconds. With three items,
 * one full cycle takes nine seconds, and cancellation ends the loop at the delay.
 */
package app.animation

import androidx.compose.runtime.MutableState
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class CycleItemsCoroutine(
    private val items: List<ButtonLabelItem>,
    private val outState: MutableState<ButtonLabelItem>
) {
    suspend fun run() {
        while (coroutineContext.isActive) {
            for (item in items) {
                outState.value = item
                delay(3000L)
            }
        }
    }
}

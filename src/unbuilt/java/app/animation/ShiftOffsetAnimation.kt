/*
 * Passes 5.0 to the animatable's e method, with no spec or duration given.
 */
package app.animation

import y.e_2

class ShiftOffsetAnimation(private val animatable: e_2) {
    suspend fun invoke() {
        animatable.e(5.0f)
    }
}

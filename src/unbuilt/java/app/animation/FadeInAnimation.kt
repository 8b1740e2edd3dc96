/*
 * Drives the given animatable toward 1.0 using an f_2.k spec built with 5000.
 */
package app.animation

import y.e_2
import y.f_2

class FadeInAnimation(private val animatable: e_2) {
    suspend fun invoke() {
        val target = 1.0f
        val spec = f_2.k(5000, 0, null, 6)
        e_2.c(animatable, target, spec)
    }
}

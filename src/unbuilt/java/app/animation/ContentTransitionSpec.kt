/*
 * Supplies one transition for any scope, which it ignores. Enter and exit are both built from the
 * same f_2.k spec with 500 and easing d0_2.b, then combined into an m0_2 with 0.0 and 12.
 */
package app.animation

import animation.m0_2
import animation.q_2
import y.c0_2
import y.d0_2
import y.f_2

object ContentTransitionSpec : (q_2) -> m0_2 {
    override fun invoke(animatedContentScope: q_2): m0_2 {
        val easing: c0_2 = d0_2.b
        val enter = androidx.compose.animation.a_2.b(
            f_2.k(500, 0, easing, 2), 2
        )
        val exit = androidx.compose.animation.a_2.c(
            f_2.k(500, 0, easing, 2), 2
        )
        return m0_2(enter, exit, 0.0f, 12)
    }
}

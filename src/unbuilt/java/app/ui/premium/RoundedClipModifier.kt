/*
 * Supplies a composable modifier block that runs width through the composition's density and keeps
 * an s1_2 draw block cached against that result and brush. It then attaches the block to the base
 * modifier.
 */
package app.ui.premium

import kotlin.jvm.internal.Lambda
import y.s1_2
import y1.q1_2

/** Composed modifier that converts [width] to pixels and remembers the draw block built from it and [brush]. */
class RoundedClipModifier(private val width: Float, private val brush: i1.p_2) : Lambda<Any>(3), pi.l_2 {

    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any {
        val composerImpl = composer as q0.s_2
        composerImpl.Y(73375784)
        val widthPx = (composerImpl.m(q1_2.e) as q2.b_2).R(width)
        val base = c1.l_2.b
        composerImpl.Y(511388516)
        // Both g calls run because or does not short-circuit. A new s1_2 is built when either
        // value changed or when the slot holds the q0.n_2.a marker.
        val keysChanged = composerImpl.g(widthPx) or composerImpl.g(brush)
        var drawBlock = composerImpl.O()
        if (keysChanged || drawBlock === q0.n_2.a) {
            drawBlock = s1_2(widthPx, brush)
            composerImpl.k0(drawBlock)
        }
        composerImpl.t(false)
        val result = androidx.compose.ui.draw.a_2.c(base, drawBlock as Function1<*, *>)
        composerImpl.t(false)
        return result
    }
}

/*
 * Supplies a composable modifier block that runs the stroke width and spacing through the
 * composition's density and keeps a RippleDrawer cached against all six drawing inputs. It then
 * attaches that drawer to the base modifier with androidx.compose.ui.draw.a_2.c.
 */
package app.ui.premium

import kotlin.jvm.internal.Lambda
import y1.q1_2

/** Composed modifier that remembers a [RippleDrawer] built from the given sizes converted to pixels. */
class AnimatedDrawModifier(
    private val fadeDecay: Float,
    private val strokeWidthDp: Float,
    private val spacingDp: Float,
    private val count: Int,
    private val radiusRate: Int,
    private val colorValue: Long
) : Lambda<Any>(3), pi.l_2 {

    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any {
        val composerImpl = composer as q0.s_2
        composerImpl.Y(554556880)
        val density = composerImpl.m(q1_2.e) as q2.b_2
        val strokeWidthPx = density.R(strokeWidthDp)
        val spacingPx = density.R(spacingDp)
        val base = c1.l_2.b
        val keys = arrayOf<Any?>(count, radiusRate, spacingPx, strokeWidthPx, fadeDecay, i1.t_2(colorValue))
        composerImpl.Y(-568225417)
        var keysChanged = false
        for (key in keys) {
            // This uses a non-short-circuit or, so g runs for every key. With || the later keys
            // would be skipped once one reported a change.
            keysChanged = keysChanged or composerImpl.g(key)
        }
        var drawBlock = composerImpl.O()
        // A new drawer is built and stored with k0 when a key changed or when the slot holds the
        // q0.n_2.a marker. Otherwise the stored drawer is reused.
        if (keysChanged || drawBlock === q0.n_2.a) {
            drawBlock = RippleDrawer(spacingPx, strokeWidthPx, fadeDecay, count, radiusRate, colorValue)
            composerImpl.k0(drawBlock)
        }
        composerImpl.t(false)
        val result = androidx.compose.ui.draw.a_2.c(base, drawBlock as Function1<*, *>)
        composerImpl.t(false)
        return result
    }
}

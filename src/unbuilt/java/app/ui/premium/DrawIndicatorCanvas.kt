/*
 * Draw callback for an indicator. The selected flag picks either the active ring color, fill and
 * alpha, or the inactive color plus fill and alpha read from State. It issues two drawing calls on
 * the same canvas, the ring first.
 */
package app.ui.premium

import androidx.compose.runtime.State
import h1.f_2
import i1.t_2
import k1.h_2
import l8.a_2
import xi.f0_2

class DrawIndicatorCanvas(
    val selected: Boolean,
    val activeColor: Long,
    val inactiveColor: Long,
    val activeFill: Long,
    val inactiveFill: State<t_2>,
    val strokeWidth: Float,
    val inactiveAlpha: State<Number>,
    val activeAlpha: State<Number>
) : (h_2) -> Unit {
    override fun invoke(Canvas: h_2) {
        val ringColor = if (selected) activeColor else inactiveColor
        val center = f0_2.f(Canvas.R(16f), Canvas.R(16f))
        h_2.i(
            Canvas,
            ringColor,
            center
        )
        // The State reads happen inside the draw callback. When selected is true, inactiveFill and
        // inactiveAlpha are never read.
        h_2.v(
            Canvas,
            if (selected) activeFill
            else inactiveFill.value.a,
            Canvas.R(strokeWidth),
            a_2.c(
                if (!selected) inactiveAlpha.value.toFloat() else activeAlpha.value.toFloat(),
                f_2.b(Canvas.e()) / 2
            ),
            0.0f,
            null,
            120
        )
    }
}

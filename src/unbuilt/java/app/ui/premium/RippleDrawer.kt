/*
 * Draw callback that strokes count rings, each at a radius that grows linearly from a base radius.
 */
package app.ui.premium

import kotlin.jvm.internal.Lambda

/** Draws [count] concentric rings around the center, each further out and more transparent. */
class RippleDrawer(
    private val spacing: Float,
    private val strokeWidth: Float,
    private val fadeDecay: Float,
    private val count: Int,
    private val radiusRate: Int,
    private val colorValue: Long
) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(drawScope: Any?): Any {
        val scope = drawScope as k1.h_2
        for (i in 0 until count) {
            val baseRadius = h1.f_2.c(scope.e()) / radiusRate
            val progress = i.toFloat()
            // Ring i sits i spacings beyond the base; for example, spacing 10 and base 40 give
            // radii 40, 50 and 60.
            val radius = spacing * progress + baseRadius
            val stroke = k1.k_2(strokeWidth, 0.0f, 0, 0, 30)
            // Alpha is clamped at 0. With fadeDecay 0.3, ring 3 gets 0.1, and ring 4 would get
            // -0.2, so it is drawn at 0.
            k1.h_2.v(scope, colorValue, radius, scope.c0(), Math.max(0.0f, 1.0f - fadeDecay * progress), stroke, 96)
        }
        return Unit
    }
}

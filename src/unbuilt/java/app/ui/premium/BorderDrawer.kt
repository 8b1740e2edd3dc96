package app.ui.premium

import kotlin.jvm.internal.Lambda

/** Draws a line along the top edge, across the full width. */
class BorderDrawer(private val borderWidth: Float, private val borderColor: Long) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(drawScope: Any?): Any {
        val scope = drawScope as k1.h_2
        val width = h1.f_2.d(scope.e())
        h1.f_2.b(scope.e())
        // Both ends sit at y = 0, from x = 0 to the full width, so the line follows the top edge.
        val start = l8.a_2.c(0.0f, 0.0f)
        val end = l8.a_2.c(width, 0.0f)
        scope.g(borderColor, start, end, borderWidth, 0, 1.0f, null, k1.g_2.b)
        return Unit
    }
}

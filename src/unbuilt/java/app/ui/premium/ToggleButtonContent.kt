/*
 * Holds the eight arguments of a p5.i0_2.h call and replays them each time it is invoked with a
 * composer.
 */
package app.ui.premium

import kotlin.jvm.internal.Lambda
import q0.s0_2

/** Recomposes the toggle button with the arguments it was first called with. */
class ToggleButtonContent(
    private val enabled: Boolean,
    private val onColor: Long,
    private val offColor: Long,
    private val onThumbColor: Long,
    private val offThumbColor: Long,
    private val onToggle: Function0<*>,
    private val changed: Int,
    private val defaults: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    override fun invoke(composer: Any?, force: Any?): Any {
        // changed is ORed with 1 before s0_2.g, so the low bit is always set, and defaults passes
        // through unchanged. force is ignored.
        p5.i0_2.h(
            enabled, onColor, offColor, onThumbColor, offThumbColor, onToggle,
            composer as q0.o_2, s0_2.g(changed or 1), defaults
        )
        return Unit
    }
}

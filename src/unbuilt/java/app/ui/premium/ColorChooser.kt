package app.ui.premium

import kotlin.jvm.internal.Lambda

/** Picks [onColor] when enabled, otherwise [offColor]; both variants resolve it the same way. */
class ColorChooser(
    private val variant: Int,
    private val onColor: Long,
    private val offColor: Long,
    private val enabled: Boolean
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // The variant only selects a branch, and both branches return the same color for any
        // variant.
        return when (variant) {
            0 -> i1.t_2(if (enabled) onColor else offColor)
            else -> i1.t_2(if (enabled) onColor else offColor)
        }
    }
}

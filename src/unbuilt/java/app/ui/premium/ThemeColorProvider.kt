/*
 * Returns i1.t_2.c wrapped in i1.t_2 when isOn is true, and i1.t_2.b otherwise.
 */
package app.ui.premium

import kotlin.jvm.internal.Lambda

class ThemeColorProvider(private val isOn: Boolean) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        val color = if (isOn) {
            i1.t_2.c
        } else {
            i1.t_2.b
        }
        return i1.t_2(color)
    }
}

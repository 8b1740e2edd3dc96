/*
 * Scales the animatable's current value by factors from the shake configuration. Variant 0 writes
 * into a k0_2 receiver and returns Unit; any other variant returns a q2.i_2.
 */
package app.ui.premium

import i1.k0_2
import kotlin.jvm.internal.Lambda

/** Scales the shake configuration by the animatable's current value, as a layer transform or as an offset. */
class TransformLambda(
    private val animatable: y.e_2,
    private val config: ShakeConfig,
    private val variant: Int
) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(receiver: Any?): Any {
        return when (variant) {
            0 -> {
                val layerScope = receiver as k0_2
                // animatable.d() must yield a Number. With value -1 and layerFactorX 8, d receives
                // -8.
                val first = (animatable.d() as Number).toFloat() * config.layerFactorX
                layerScope.d(first)
                layerScope.f((animatable.d() as Number).toFloat() * config.layerFactorY)
                Unit
            }
            else -> {
                // The inputs are products taken before qi.c_2.a; for example, value 0.5 and
                // offsetFactorY 6 give 3.0 for the second component.
                val offset = n8.h_2.d(
                    qi.c_2.a((animatable.d() as Number).toFloat() * config.offsetFactorX),
                    qi.c_2.a((animatable.d() as Number).toFloat() * config.offsetFactorY)
                )
                q2.i_2(offset)
            }
        }
    }
}

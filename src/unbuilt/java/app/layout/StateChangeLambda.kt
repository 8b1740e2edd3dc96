/*
 * Links an AnimatedLayerNode to two callbacks chosen by kind. Kind 0 reads d() from a y.e_2 as a
 * Float and passes it to state.j.h. Any other kind passes state.j.g() to b on p1 cast as i1.k0_2.
 */
package app.layout

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class StateChangeLambda(
    public val state: AnimatedLayerNode,
    public val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    public override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val floatValue = ((p1 as y.e_2).d() as Number).toFloat()
                val n = AnimatedLayerNode.n
                state.j.h(floatValue)
                return Unit
            }
            else -> {
                val a0 = p1 as i1.a0_2
                val g = state.j.g()
                (a0 as i1.k0_2).b(g)
                return Unit
            }
        }
    }

}

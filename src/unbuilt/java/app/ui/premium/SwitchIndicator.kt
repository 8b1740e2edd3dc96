/*
 * Builds the switch button's row by hand through the composer. It sets the node's measure policy,
 * local map and composite key, then emits two children in a branch chosen by isOn: a label from
 * R.string.switch_on or R.string.switch_off, and a 24-unit dot colored from the dotColor state,
 * separated by an 8-unit spacer.
 */
package app.ui.premium

import com.garnolia.vpn.R
import d0.y0_2
import kotlin.jvm.internal.Lambda
import o0.e2_2
import o0.f2_2
import o0.g2_2
import q0.l0_2
import q0.n2_2
import q0.p3_2

/**
 * Row content of the switch button: a status label and a colored dot.
 * When on, the label comes first; when off, the dot comes first.
 */
class SwitchIndicator(private val isOn: Boolean, dotColor: l0_2) : Lambda<Any>(3), pi.l_2 {
    /**
     * This is read through value in both branches, and that value must be an i1.t_2 or the cast
     * there throws.
     */
    private val dotColor: p3_2 = dotColor

    override fun invoke(rowScope: Any?, composer: Any?, changed: Any?): Any {
        val changedFlags = (changed as Number).toInt()
        val composerImpl = composer as q0.s_2
        // When the masked flags equal 16 and F returns true, only T is called and no row is
        // emitted.
        if ((changedFlags and 0x51) == 16 && composerImpl.F()) {
            composerImpl.T()
        } else {
            val arrangement = d0.k_2.f
            val alignment = c1.a_2.h
            composerImpl.Y(693286680)
            val modifier = c1.l_2.b
            // The row's measure policy comes from arrangement d0.k_2.f and alignment c1.a_2.h.
            val measurePolicy = y0_2.a(arrangement, alignment, composerImpl)
            composerImpl.Y(-1323940314)
            val compositeKey = composerImpl.P
            val localMap = composerImpl.p()
            val nodeFactory = x1.l_2.b
            val content = androidx.compose.ui.layout.a_2.h(modifier)
            // Everything below runs only when composerImpl.a is a q0.e_2. Otherwise mh.f_2.a0 is
            // called and a NullPointerException is thrown.
            if (composerImpl.a !is q0.e_2) {
                mh.f_2.a0()
                throw NullPointerException()
            }
            composerImpl.b0()
            // When the O flag is set, a node is created from nodeFactory; otherwise n0 is called
            // instead.
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.n0()
            }
            p5.i0_2.B0(composerImpl, measurePolicy, x1.l_2.e)
            p5.i0_2.B0(composerImpl, localMap, x1.l_2.d)
            val setCompositeKey = x1.l_2.f
            // The composite key is written when O is set or the stored slot differs from it, so an
            // unchanged key is not written again.
            if (composerImpl.O || composerImpl.O() != compositeKey) {
                l6.e_2.s(compositeKey, composerImpl, compositeKey, setCompositeKey)
            }
            l6.e_2.t(0, content, n2_2(composerImpl), composerImpl, 2058660585)
            // Each branch opens Y with its own constant and closes with t(false); keep that pair
            // balanced when editing a branch.
            if (isOn) {
                // Label on the left, dot on the right
                composerImpl.Y(940533488)
                val text = l8.a_2.N(R.string.switch_on, composerImpl)
                val style = (composerImpl.m(g2_2.a) as f2_2).m
                e2_2.b(
                    text, androidx.compose.foundation.layout.a_2.l(modifier, 4f, 0.0f, 2), 0L, 0L, null, null, null, 0L, null,
                    p2.f_2(3), 0L, 0, false, 0, 0, null, style, composerImpl, 48, 0, 65020
                )
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.d(modifier, 8f), composerImpl)
                val dotModifier = androidx.compose.foundation.layout.c_2.d(modifier, 24f)
                // The color is read from the i1.t_2 field a, and the same shape is used for the
                // background and the clip.
                val color = (dotColor.value as i1.t_2).a
                val shape = j0.f_2.a
                d0.p_2.a(
                    androidx.compose.ui.draw.a_2.a(androidx.compose.foundation.a_2.d(dotModifier, color, shape), shape),
                    composerImpl, 0
                )
                composerImpl.t(false)
            } else {
                // Dot on the left, label on the right
                composerImpl.Y(940534071)
                val dotModifier = androidx.compose.foundation.layout.c_2.d(modifier, 24f)
                val color = (dotColor.value as i1.t_2).a
                val shape = j0.f_2.a
                d0.p_2.a(
                    androidx.compose.ui.draw.a_2.a(androidx.compose.foundation.a_2.d(dotModifier, color, shape), shape),
                    composerImpl, 0
                )
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.d(modifier, 8f), composerImpl)
                val text = l8.a_2.N(R.string.switch_off, composerImpl)
                val style = (composerImpl.m(g2_2.a) as f2_2).m
                e2_2.b(
                    text, androidx.compose.foundation.layout.a_2.l(modifier, 4f, 0.0f, 2), 0L, 0L, null, null, null, 0L, null,
                    p2.f_2(3), 0L, 0, false, 0, 0, null, style, composerImpl, 48, 0, 65020
                )
                composerImpl.t(false)
            }
            // This closes the groups opened above, so it must stay after both branches.
            l6.e_2.w(composerImpl, false, true, false, false)
        }
        return Unit
    }
}

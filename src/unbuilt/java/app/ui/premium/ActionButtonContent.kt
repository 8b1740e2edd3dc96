/*
 * Supplies the inner content for action buttons as Compose content functions over a z0_2 button
 * scope, with the fixed mode picking what is emitted. invoke only forwards to
 * drawActionButtonContent. That method first lets Compose skip the whole group when nothing
 * changed. Otherwise it passes a caption, from a string resource or a fixed literal, to e2_2.b.
 * Mode 0 also passes the painter for R.drawable.premium_icon to a second call.
 */
package app.ui.premium

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.common.CollectionUtils
import com.garnolia.vpn.R
import d0.z0_2
import l8.a_2
import o0.e2_2
import o0.f2_2
import o0.g2_2

class ActionButtonContent(val mode: Int) : (z0_2, Composer, Int) -> Unit {

    private fun drawActionButtonContent(buttonScope: z0_2, p1: Composer, p2: Int) {
        // Nothing changed since the last composition
        if ((p2 and 0x51) == 16 && p1.skipping) {
            p1.skipToGroupEnd()
            // Returning right after skipToGroupEnd matters, because emitting any content after the
            // group was skipped would break the composer's slot order.
            return
        }
        // mode is fixed per instance, so every recomposition of one instance takes the same
        // branch. Any value other than 0–3 reaches the else branch, which is what maybeLaterButton
        // (mode 4) relies on.
        when (mode) {
            0 -> {
                val text = a_2.N(R.string.add_15_minutes, p1)
                // The only non-default argument is 16f in the third float slot, next to the
                // trailing 11.
                val textModifier = androidx.compose.foundation.layout.a_2.m(Modifier, 0.0f, 0.0f, 16f, 0.0f, 11)
                // The style argument comes from p1.consume(g2_2.a), so it follows whatever value
                // is provided for that composition local at this point.
                e2_2.b(
                    text, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (p1.consume(g2_2.a) as f2_2).o, p1, 48, 0, 65532
                )
                androidx.compose.foundation.a_2.b(
                    CollectionUtils.loadPainter(R.drawable.premium_icon, p1),
                    null,
                    androidx.compose.ui.draw.a_2.f(
                        androidx.compose.foundation.layout.c_2.d(Modifier, 40f),
                        4f,
                        j0.f_2.a,
                        DeviceUtils.accent
                    ),
                    null, null, 0.0f, null, p1, 56, 120
                )
            }

            1 -> {
                e2_2.b(
                    a_2.N(R.string.try_again, p1), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, p1, 0, 0, 131070
                )
            }

            // Modes 2 and 3 pass identical arguments. Any visible difference between
            // rateAppOutlinedButton and rateAppButton therefore lies outside this content.
            2 -> {
                e2_2.b(
                    "RATE THE APP", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    p1, 6, 0, 131070
                )
            }

            3 -> {
                e2_2.b(
                    "RATE THE APP", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    p1, 6, 0, 131070
                )
            }

            else -> {
                e2_2.b(
                    "MAYBE LATER", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    p1, 6, 0, 131070
                )
            }
        }
    }

    override fun invoke(p1: z0_2, p2: Composer, p3: Int) {
        drawActionButtonContent(buttonScope = p1, p2, p3)
    }

    /**
     * One shared instance per mode. The class holds nothing but mode, so reusing these keeps the
     * lambda argument the same object between recompositions.
     */
    companion object {
        val premiumButton = ActionButtonContent(mode = 0)
        val tryAgainButton = ActionButtonContent(mode = 1)
        val rateAppOutlinedButton = ActionButtonContent(mode = 2)
        val rateAppButton = ActionButtonContent(mode = 3)
        val maybeLaterButton = ActionButtonContent(mode = 4)
    }
}

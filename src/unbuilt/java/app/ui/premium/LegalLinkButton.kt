/*
 * Content for two legal-link buttons: mode 0 uses the terms-of-use string, any other mode the
 * privacy-policy string. Each branch reads the current text style and keeps one d_2 handler built
 * from stateHolder in the composer's remembered slot. It then passes the text, a modifier built
 * from that handler, onClick and the style to e2_2.b. invoke only forwards here.
 */
package app.ui.premium

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.garnolia.vpn.R
import d0.z0_2
import k0.d_2
import l8.a_2
import o0.e2_2

class LegalLinkButton(
    val stateHolder: MutableState<Int>,
    val onClick: (Any?) -> Unit,
    val textStyleState: MutableState<TextStyle>,
    val mode: Int,
) : (z0_2, Composer, Int) -> Unit {

    /**
     * The remembered value comes back as Any?, and it is cast to Function1<Any?, Unit> before use;
     * that cast needs the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private fun drawLegalLink(
        buttonScope: z0_2, p1: Composer,
        argInt: Int,
    ) {
        // Nothing changed since the last composition
        if ((argInt and 0x51) == 16 && p1.skipping) {
            p1.skipToGroupEnd()
            // Returning here keeps anything from being emitted after the group was skipped.
            return
        }
        when (mode) {
            0 -> {
                val text = a_2.N(R.string.terms_of_use, p1)
                // Reading .value during composition makes a new style trigger recomposition of
                // this content.
                val style = textStyleState.value
                p1.startReplaceableGroup(1157296644)
                val changed = p1.changed(stateHolder)
                var handler = p1.rememberedValue()
                // The handler is rebuilt only when stateHolder differs from the last composition
                // or nothing is stored yet. Otherwise the same object is reused, so the modifier
                // stays stable.
                if (changed || handler == Composer.Empty) {
                    // The two branches build their handlers the same way; they differ only in the
                    // first d_2 argument, 4 here and 6 for the privacy link.
                    handler = d_2(4, stateHolder)
                    p1.updateRememberedValue(handler)
                }
                p1.endReplaceableGroup()
                e2_2.b(
                    text,
                    androidx.compose.ui.draw.a_2.d(Modifier, handler as Function1<Any?, Unit>),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                    onClick, style, p1, 0, 3072, 24572
                )
            }

            else -> {
                val text = a_2.N(R.string.privacy_policy, p1)
                val style = textStyleState.value
                p1.startReplaceableGroup(1157296644)
                val changed = p1.changed(stateHolder)
                var handler = p1.rememberedValue()
                if (changed || handler == Composer.Empty) {
                    handler = d_2(6, stateHolder)
                    p1.updateRememberedValue(handler)
                }
                p1.endReplaceableGroup()
                e2_2.b(
                    text,
                    androidx.compose.ui.draw.a_2.d(Modifier, handler as Function1<Any?, Unit>),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                    onClick, style, p1, 0, 3072, 24572
                )
            }
        }
    }

    override fun invoke(p1: z0_2, p2: Composer, p3: Int) {
        drawLegalLink(buttonScope = p1, p2, p3)
    }
}

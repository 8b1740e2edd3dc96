/*
 * Composable callback that picks one of three content functions by mode. Each receives navigator,
 * sink, the composer, the changed value passed through s0_2.g, and flags.
 */
package app.animation

import com.google.android.gms.internal.ads.tj1
import q0.o_2
import q0.s0_2
import r6.InAppAnalytics
import app.viewmodel.BaseViewModel
import app.workdb.CheckUtils

class ContentRenderer(
    private val navigator: BaseViewModel,
    private val sink: InAppAnalytics,
    private val changed: Int,
    private val flags: Int,
    private val mode: Int,
) : (o_2, Int) -> Unit {
    /**
     * The index argument is ignored. Setting bit 0 with changed or 1 turns 4 into 5 and leaves 5
     * as 5 before s0_2.g.
     */
    fun render(composer: o_2, index: Int) {
        // Re-runs the selected content with the captured changed flags.
        when (mode) {
            // Mode 0 renders FirstContent, mode 1 renders tj1.d, and any other value renders
            // ThirdContent.
            0 -> CheckUtils.FirstContent(
                navigator, sink, composer,
                s0_2.g(changed or 1),
                flags
            )
            1 -> tj1.d(
                navigator, sink, composer,
                s0_2.g(changed or 1),
                flags
            )
            else -> CheckUtils.ThirdContent(
                navigator, sink, composer,
                s0_2.g(changed or 1),
                flags
            )
        }
    }

    override fun invoke(composer: o_2, index: Int) {
        render(composer, index)
    }
}

/*
 * Composable row lambda that shows a label with the localized "next" string. When the flag and
 * composer checks below both pass, it calls T() instead of drawing the label.
 */
package app.onboarding.ui

import app.workdb.CheckUtils
import app.factory.StateFactory
import com.garnolia.vpn.R
import d0.RowScope
import kotlin.jvm.functions.Function3
import q0.Composer
import q0.ComposerImpl

object NextButtonContent: Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(
        p1: RowScope,
        p2: Composer?,
        p3: Int
    ) {
        // The label is drawn when the bits of p3 masked by 81 are not 16, or when F() returns
        // false. For example, p3 = 0 gives 0 ≠ 16, so the label is drawn.
        if (p3 and 81 != 16 || !(p2 as ComposerImpl).F()) CheckUtils.showLabel(
            StateFactory.stringResource(R.string.next, p2),
            null,
            null,
            0L,
            0,
            p2,
            0,
            30
        )
        else p2.T()
    }
}

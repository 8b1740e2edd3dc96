/*
 * Draws the run_test string as button text, using the text style and content color read from the
 * composition locals; the companion keeps two shared instances, built with 0 and 1.
 */
package dashboard

import com.garnolia.vpn.R
import graphics.Color
import layout.RowScope
import material.ContentColorKt
import material.TextKt
import resources.StringResources
import runtime.Composer
import runtime.ComposerImpl
import text.TextStyle
import widgets.Widgets

class RunTestButtonContent(val variant: Int) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // When the masked changed bits equal 0x10 and the composer is skipping, the previous
        // output is kept and nothing is read.
        if ((changed and 0x51) == 0x10 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd(); return
        }
        val text = StringResources.stringResource(R.string.run_test, composer)
        composer as ComposerImpl
        Widgets.ButtonText(text, null, (composer.consume(TextKt.LocalTextStyle) as TextStyle), (composer.consume(ContentColorKt.LocalContentColor) as Color).value, 0, composer, 0, 18)
    }

    companion object {
        val runTestButton = RunTestButtonContent(0)
        val speedTestButton = RunTestButtonContent(1)
    }
}

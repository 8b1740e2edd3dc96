/*
 * Supplies the label for a button's RowScope content slot. Three shared instances select a fixed
 * "OK", a fixed "ACTIVATE" or the localized deactivate string.
 */
package app.adblocker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.garnolia.vpn.R

// Button label content lambda
internal class ButtonLabelLambda(
    private val labelMode: Int,
) : (RowScope, Composer, Int) -> Unit {

    companion object {
        val OK_BUTTON = ButtonLabelLambda(0)
        val ACTIVATE_BUTTON = ButtonLabelLambda(1)
        val DEACTIVATE_BUTTON = ButtonLabelLambda(2)
    }

    override fun invoke(scope: RowScope, composer: Composer, flags: Int) {
        // When no relevant argument changed and the composer is skipping, the previous output is
        // reused. Any labelMode other than 0 or 1 shows the deactivate string.
        if (flags and 81 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val mode2 = labelMode
        when (mode2) {
            0 -> Text("OK")
            1 -> Text("ACTIVATE")
            else -> {
                val label = stringResource(R.string.deactivate)
                androidx.compose.material.Text(label)
            }
        }
    }
}

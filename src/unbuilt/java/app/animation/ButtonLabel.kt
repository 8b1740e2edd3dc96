/*
 * Renders a button's text label, choosing the repeat-test string when kind is 0 and the first-run
 * string for any other kind; the RowScope is only passed through.
 */
package app.animation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garnolia.vpn.R

class ButtonLabel(
    private val kind: Int,
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        renderLabel(p1)
    }

    @Composable
    private fun renderLabel(contentScope: RowScope) {
        when (kind) {
            0 -> {
                Text(text = stringResource(R.string.start_test_again))

            }

            else -> {
                Text(text = stringResource(R.string.start_test))
            }
        }
    }
}

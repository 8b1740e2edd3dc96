/*
 * Button row content that renders a single fixed OK label as Text.
 */
package app.vpn.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private object ConfirmButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(text = "OK")
    }
}

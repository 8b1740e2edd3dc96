/*
 * Composable row pairing a caller-supplied label with an elapsed-time readout. The elapsed value
 * comes from a Compose State<Long>, so the row recomposes whenever that state changes.
 */
package app.vpn.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.premium.ShakeTheme
import app.util.CommonUtils

/** Row showing a label and the formatted elapsed time. */
private class ConnectionTimerContent(
    private val text: String,
    private val elapsedState: State<Long>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) makes the label take all the width left after the fixed 60 dp timer, so a
            // long label shrinks or wraps rather than pushing the timer out.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = ShakeTheme.lightBlue,
                style = MaterialTheme.typography.bodySmall
            )
            // Reading elapsedState.value here, inside composition, subscribes this row to the
            // state, so each new elapsed value redraws the time text.
            val s = CommonUtils.formatElapsedTime(elapsedState.value)
            // The fixed 60 dp width and maxLines = 1 keep the timer from shifting sideways as the
            // digits change.
            Text(
                text = s,
                modifier = Modifier.width(60.dp),
                color = ShakeTheme.sky,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

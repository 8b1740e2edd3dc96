/*
 * Composable body meant for an animated content transition. It receives the target ItemStatus and
 * picks matching content. Connected and Disconnected show a SpeedResultCard with their own title,
 * colours, gradients and globe drawable. The two transitional states show only a centred headline.
 */
package app.vpn.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import server.ItemStatus
import app.ui.premium.ShakeTheme
import app.util.CommonUtils
import com.garnolia.vpn.R

/** Content for the current VPN connection state (Connected / Connecting / Disconnected / Disconnecting). */
private object VpnStateContent {
    /**
     * The AnimatedContentScope parameter matches the content lambda shape that AnimatedContent
     * expects. targetState is the status that the transition is moving to.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        targetState: ItemStatus
    ) {
        when (targetState) {
            ItemStatus.Connected -> {
                // The connected card pairs the sky title colour with the navy and sky gradients
                // and the connected globe image.
                CommonUtils.SpeedResultCard(
                    title = stringResource(R.string.connected),
                    titleColor = ShakeTheme.sky,
                    subtitle = stringResource(R.string.network_is_secure),
                    painter = painterResource(R.drawable.vpn_earth_connected),
                    backgroundColor = ShakeTheme.deepBlue.copy(alpha = 0.1f),
                    brush1 = ShakeTheme.gradientNavy,
                    brush2 = ShakeTheme.gradientSky
                )
            }
            ItemStatus.Connecting -> {
                // Connecting and Disconnecting use the same full-width, 160 dp tall box, so
                // switching between the two transitional states keeps the layout height steady.
                Box(
                    modifier = Modifier.fillMaxWidth().height(160.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.connecting),
                        color = Color.White,
                        style = MaterialTheme.typography.headlineLarge
                    )
                }
            }
            ItemStatus.Disconnected -> {
                // The disconnected card differs from the connected one only in its amber title,
                // its peach and accent gradients, its strings and its disconnected globe image. It
                // keeps the same translucent deep-blue background.
                CommonUtils.SpeedResultCard(
                    title = stringResource(R.string.disconnected),
                    titleColor = ShakeTheme.amber,
                    subtitle = stringResource(R.string.network_is_insecure),
                    painter = painterResource(R.drawable.vpn_earth_disconnected),
                    backgroundColor = ShakeTheme.deepBlue.copy(alpha = 0.1f),
                    brush1 = ShakeTheme.gradientPeach,
                    brush2 = ShakeTheme.gradientAccent
                )
            }
            // The label is an inline literal and is not resolved through stringResource the way
            // the other states' text is.
            ItemStatus.Disconnecting -> {
                Box(
                    modifier = Modifier.fillMaxWidth().height(160.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Disconnecting..",
                        color = Color.White,
                        style = MaterialTheme.typography.headlineLarge
                    )
                }
            }
            else -> {
            }
        }
    }
}

/*
 * Supplies a composable that renders the VPN status header: a full-width, 160 dp high box with one
 * large centred text whose wording and colour follow the VpnStatus. The AnimatedVisibilityScope
 * argument is ignored, so the caller's animation wraps this content without it taking part.
 */
package com.garnolia.vpn_ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garnolia.theme.R
import com.garnolia.theme.appleColor
import com.garnolia.theme.tickleMePinkColor
import com.garnolia.vpn_core.model.VpnStatus

/**
 * The VPN screen's header for the tunnel's state: secure or insecure once settled, a plain title
 * while it is connecting or disconnecting.
 */
internal val VpnScreenLambda1: @Composable (AnimatedVisibilityScope, VpnStatus) -> Unit = { _, status ->
    Box(
        modifier = Modifier.fillMaxWidth().height(160.dp),
        contentAlignment = Alignment.Center
    ) {
        // The when has no else branch, so adding a VpnStatus value stops compilation here until it
        // is given a text and colour.
        val (text, color) = when (status) {
            VpnStatus.Connected -> stringResource(R.string.secure) to appleColor
            // Connecting and Disconnecting use literal strings rather than resources, so they are
            // not translated.
            VpnStatus.Connecting -> "Connecting.." to Color.White
            VpnStatus.Disconnecting -> "Disconnecting.." to Color.White
            VpnStatus.Disabled -> stringResource(R.string.insecure) to tickleMePinkColor
        }
        // The box's fixed height keeps the layout from shifting as the text changes between
        // statuses.
        Text(text = text, color = color, style = MaterialTheme.typography.headlineLarge)
    }
}

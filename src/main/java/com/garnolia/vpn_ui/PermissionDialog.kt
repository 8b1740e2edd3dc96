/*
 * Shows a modal alert asking the user to allow the VPN connection and logs one analytics event
 * when it appears. The caller owns visibility: dismissing and pressing OK both just call
 * onCloseDialog, so the caller must stop composing the dialog to hide it.
 */
package com.garnolia.vpn_ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.android.analytics_collector.InAppAnalytics
import org.koin.androidx.compose.get

@Composable
fun PermissionDialog(
    analytics: InAppAnalytics = get(),
    onCloseDialog: () -> Unit,
) {
    // Keyed on Unit, the event fires once each time the dialog enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        analytics.logEvent("VPN_permission")
    }
    AlertDialog(
        onDismissRequest = { onCloseDialog() },
        confirmButton = {
            TextButton({ onCloseDialog() }) {
                Text(text = "OK")
            }
        },
        modifier = Modifier.padding(24.dp),
        title = { Text(text = "VPN permission") },
        text = { Text(text = "Please allow the VPN connection to continue.") },
        shape = RoundedCornerShape(8.dp),
        containerColor = Color.White,
        titleContentColor = Color.Black,
        textContentColor = Color.Black,
    )
}

/*
 * Fills all available space with the current Material theme's background colour and draws nothing
 * else, giving a blank page without content or interaction.
 */
package com.garnolia.vpn_ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun VpnPageIdle() {
    Box (
        Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background)
    )
}

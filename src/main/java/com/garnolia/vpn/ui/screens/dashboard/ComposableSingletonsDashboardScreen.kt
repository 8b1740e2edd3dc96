package com.garnolia.vpn.ui.screens.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsDashboardScreen {
    // Button content for the screen test card
    internal var `lambda-1`: @Composable RowScope.() -> Unit = {
        Text("RUN TEST")
    }

    // Button content for the speed test card
    internal var `lambda-2`: @Composable RowScope.() -> Unit = {
        Text("RUN TEST".uppercase())
    }
}

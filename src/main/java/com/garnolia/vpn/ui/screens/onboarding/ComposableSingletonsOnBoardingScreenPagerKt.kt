/*
 * Holds one shared composable lambda that shows the localized "next" string as text.
 */
package com.garnolia.vpn.ui.screens.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garnolia.theme.R

object ComposableSingletonsOnBoardingScreenPagerKt {
    /**
     * It has a RowScope receiver, so it can only be invoked inside a Row-style content slot.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.next))
    }
}

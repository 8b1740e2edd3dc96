/*
 * Wraps composable content in a Material 3 theme built from a fixed dark color scheme and the
 * typography defined alongside it, so descendants read colors and text styles through
 * MaterialTheme.
 */
package com.garnolia.theme

import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color

private val darkColorScheme = darkColorScheme(
    primary = appleColor,
    onPrimary = Color.White,
    secondary = PurpleGrey80,
    tertiary = Pink80,
    background = blackPearlColor,
    onBackground = baliHaiColor,
)

@Composable
fun MixVPNTheme(
    content: @Composable () -> Unit
) {
    // The dark scheme is applied unconditionally; no system dark-mode setting or dynamic color is
    // consulted.
    val colorScheme = darkColorScheme
    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content
    )
}

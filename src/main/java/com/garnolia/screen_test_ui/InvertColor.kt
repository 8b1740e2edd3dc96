package com.garnolia.screen_test_ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import kotlin.math.abs

// Inverts the RGB channels; the result is always fully opaque sRGB.
fun Color.invertColor(): Color {
    // Each channel becomes |1 - c|: red 0.2 becomes 0.8, 0.5 stays 0.5.
    return Color(
        abs(1f - this.red),
        abs(1f - this.green),
        abs(1f - this.blue),
        1f,
        ColorSpaces.Srgb,
    )
}

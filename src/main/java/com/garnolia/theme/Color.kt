/*
 * Defines the app's shared Compose palette as ARGB color constants and builds gradient brushes
 * from them; the brushes reference colors declared earlier, and top-level properties in one file
 * initialize in declaration order.
 */
package com.garnolia.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val blackPearlColor = Color(0xFF071D2B)
val baliHaiColor = Color(0xFF7E9EB2)
val amberColor = Color(0xFFFFBD00)
val tickleMePinkColor = Color(0xFFFF759E)

val appleColor = Color(0xFF55A630)
val rhinoColor = Color(0xFF304762)
val tiberColor = Color(0xFF0A283B)

val WellReadColor = Color(0xFFB83535)
val wildWatermelonColor = Color(0xFFFF5166)
val ceriseRed = Color(0xFFE33C6E)
val redColor = Color(0xFFFF0000)

val mantisColor = Color(0xFF72CA4A)
val GreenColor = Color(0xFF05FF00)
val atlantisColor = Color(0xFF65CB36)

val BlackRockColor = Color(0xFF08052D)
val FiordColor = Color(0xFF394D60)
val PickledBluewoodColor = Color(0xFF243647)
val SanJuan = Color(0xFF305872)

/**
 * Runs left to right across the drawn width, from opaque red to fully transparent.
 */
val TrackBaseBackgroundGradient = Brush.horizontalGradient(listOf(redColor, Color.Transparent))

/**
 * With default start and end, the gradient runs diagonally from the top-left to the bottom-right
 * of the drawn area, fading appleColor from full to zero alpha while keeping its RGB values.
 */
val DownloadTrackBackgroundGradient = Brush.linearGradient(listOf(appleColor, appleColor.copy(alpha = 0.0f)))

/**
 * Centered in the drawn area, fading to atlantisColor at 10% opacity.
 */
val ButtonRadialGradient = Brush.radialGradient(listOf(GreenColor, atlantisColor.copy(alpha = 0.1f)))

/**
 * Runs from tiberColor at the top to blackPearlColor at the bottom.
 */
val bottomNavigationGradient = Brush.verticalGradient(listOf(tiberColor, blackPearlColor))

/**
 * The insecure brush starts from a red and the secure brush from a green, and both fade into
 * blackPearlColor from left to right.
 */
val phoneStatusInsecureGradient = Brush.horizontalGradient(listOf(WellReadColor, blackPearlColor))
val phoneStatusSecureGradient = Brush.horizontalGradient(listOf(appleColor, blackPearlColor))

/**
 * Uses the same color stops as the two brushes above, but as separate Brush instances.
 */
val phoneStatusInsecureGradientBackground = Brush.horizontalGradient(listOf(WellReadColor, blackPearlColor))
val phoneStatusSecureGradientBackground = Brush.horizontalGradient(listOf(appleColor, blackPearlColor))

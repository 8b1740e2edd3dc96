package com.garnolia.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Literals are 0xAARRGGBB; the leading FF makes each color fully opaque.
 */
val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val BlackPearlColor = Color(0xFF071D2B)
val BaliHaiColor = Color(0xFF7E9EB2)
val AmberColor = Color(0xFFFFBD00)
val TickleMePinkColor = Color(0xFFFF759E)

val AppleColor = Color(0xFF55A630)
val RhinoColor = Color(0xFF304762)
val TiberColor = Color(0xFF0A283B)

val WellReadColor = Color(0xFFB83535)
val WildWatermelonColor = Color(0xFFFF5166)
val CeriseRed = Color(0xFFE33C6E)
val RedColor = Color(0xFFFF0000)

val MantisColor = Color(0xFF72CA4A)
val GreenColor = Color(0xFF05FF00)
val AtlantisColor = Color(0xFF65CB36)

val BlackRockColor = Color(0xFF08052D)
val FiordColor = Color(0xFF394D60)
val PickledBluewoodColor = Color(0xFF243647)
val SanJuan = Color(0xFF305872)

/**
 * Spans the full drawn width, red on the left fading to transparent on the right.
 */
val TrackBaseBackgroundGradient = Brush.horizontalGradient(listOf(RedColor, Color.Transparent))

/**
 * Runs top-left to bottom-right by default; only alpha changes along it.
 */
val DownloadTrackBackgroundGradient = Brush.linearGradient(listOf(AppleColor, AppleColor.copy(alpha = 0.0f)))

/**
 * Centered in the drawn area, fading to AtlantisColor at 10% opacity.
 */
val ButtonRadialGradient = Brush.radialGradient(listOf(GreenColor, AtlantisColor.copy(alpha = 0.1f)))

val BottomNavigationGradient = Brush.verticalGradient(listOf(TiberColor, BlackPearlColor))

val PhoneStatusInsecureGradient = Brush.horizontalGradient(listOf(WellReadColor, BlackPearlColor))
val PhoneStatusSecureGradient = Brush.horizontalGradient(listOf(AppleColor, BlackPearlColor))

val PhoneStatusInsecureGradientBackground = Brush.horizontalGradient(listOf(WellReadColor, BlackPearlColor))
val PhoneStatusSecureGradientBackground = Brush.horizontalGradient(listOf(AppleColor, BlackPearlColor))

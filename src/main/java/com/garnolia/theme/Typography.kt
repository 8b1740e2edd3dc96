/*
 * Defines the app's text styles as a Material 3 Typography built on one Poppins font family. The
 * family maps weights and one italic style to font resources, and each text style then picks its
 * face by weight and style. MixVPNTheme passes the resulting typography to MaterialTheme.
 */
package com.garnolia.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Compose resolves each TextStyle to the closest face by weight and style, so the italic ExtraBold
 * face serves labelLarge directly. Weights without a resource fall back to the nearest listed
 * face.
 */
val poppinsFontFamily = FontFamily(
    Font(resId = R.font.poppins_light, weight = FontWeight.Light),
    Font(resId = R.font.poppins, weight = FontWeight.Normal),
    Font(resId = R.font.poppins_medium, weight = FontWeight.Medium),
    Font(resId = R.font.poppins_semibold, weight = FontWeight.SemiBold),
    Font(resId = R.font.poppins_extrabold_italic, weight = FontWeight.ExtraBold, style = FontStyle.Italic)
)

/**
 * Roles not set here keep Material 3 defaults. labelLarge and labelSmall set line height equal to
 * font size (14sp and 12sp), which leaves no extra leading.
 */
val typography = Typography(
    headlineLarge = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 36.sp,
        fontFamily = poppinsFontFamily,
        letterSpacing = 1.sp,
        lineHeight = 40.sp
    ),
    titleLarge = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 36.sp,
        fontFamily = poppinsFontFamily,
        letterSpacing = (-2).sp
    ),
    bodyLarge = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp,
        fontFamily = poppinsFontFamily,
        letterSpacing = 0.5.sp,
        lineHeight = 24.sp,
    ),
    bodySmall = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 13.sp,
        fontFamily = poppinsFontFamily,
    ),
    labelLarge = TextStyle(
        fontWeight = FontWeight.ExtraBold,
        fontStyle = FontStyle.Italic,
        fontSize = 14.sp,
        fontFamily = poppinsFontFamily,
        lineHeight = 14.sp,
    ),
    labelSmall = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        fontFamily = poppinsFontFamily,
        lineHeight = 12.sp
    )
)

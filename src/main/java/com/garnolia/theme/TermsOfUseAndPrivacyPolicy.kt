package com.garnolia.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Both legal labels share 10sp Poppins with 12sp line height, so they match in size.
 */
val termsOfUseLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.terms_of_use),
        fontSize = 10.sp,
        fontStyle = FontStyle.Normal,
        fontFamily = poppinsFontFamily,
        lineHeight = 12.sp
    )
}

/**
 * Differs from the terms label only by Medium weight.
 */
val privacyPolicyLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.privacy_policy),
        fontSize = 10.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Medium,
        fontFamily = poppinsFontFamily,
        lineHeight = 12.sp
    )
}

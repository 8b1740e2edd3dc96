package com.garnolia.speed_test_ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.garnolia.theme.R
import com.garnolia.theme.poppinsFontFamily

/**
 * Top-level, so every composition reuses one lambda; the RowScope receiver matches the content
 * slot of Material3 buttons.
 */
private val runTestContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.run_test),
        fontSize = 32.sp,
        fontStyle = FontStyle.Italic,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = poppinsFontFamily
    )
}

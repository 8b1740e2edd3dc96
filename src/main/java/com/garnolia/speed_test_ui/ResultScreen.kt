package com.garnolia.speed_test_ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garnolia.theme.R

/**
 * Top-level, so every composition reuses one lambda; text resolves when composed.
 */
private val startTestAgainContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.start_test_again))
}

package com.garnolia.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Button content slot with only the localized retry label, no icon.
 */
val networkIssueContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.try_again))
}

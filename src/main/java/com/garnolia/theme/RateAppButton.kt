package com.garnolia.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Literal strings, not resources, so these labels stay English in every locale.
 */
val rateAppOutlinedLabel: @Composable RowScope.() -> Unit = { Text("RATE THE APP") }

val rateAppButtonLabel: @Composable RowScope.() -> Unit = {
    Text("RATE THE APP")
}

val maybeLaterLabel: @Composable RowScope.() -> Unit = {
    Text("MAYBE LATER")
}

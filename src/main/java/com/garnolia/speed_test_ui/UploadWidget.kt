/*
 * Shows an upload speed in a column 136 dp wide: an uppercased label from the theme module's
 * strings sits above a row that pairs the formatted speed with an upload icon. TextWithZeroSplit
 * does the number formatting, including the dash shown for speeds below 1.
 */
package com.garnolia.speed_test_ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun UploadWidget(uploadSpeed: Float) {
    Column(
        modifier = Modifier
            .width(136.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = com.garnolia.theme.R.string.upload_mbps).uppercase(),
            style = MaterialTheme.typography.bodySmall
        )
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // Only the speed is passed, so the default styles apply; for example, 12.3 renders as
            // "12." in large text and "30" in small text.
            TextWithZeroSplit(speed = uploadSpeed)
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the texts.
            Image(
                painter = painterResource(R.drawable.upload_icon),
                contentDescription = null
            )
        }
    }
}

/*
 * Builds the error panel shown after a failed load: a centered white headline, an image with a
 * hint below it, and a fixed-width retry button. The button's only content is the try-again label
 * from networkIssueContent. The caller supplies the retry action, and this code keeps no state of
 * its own.
 */
package com.garnolia.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Kept as a top-level value, so the button content is one shared lambda instance for every
 * NetworkIssue.
 */
val networkIssueContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.try_again))
}

/**
 * Shown when a load fails: the title, a picture and a hint, then the retry button, which calls
 * onClick.
 */
@Composable
fun NetworkIssue(onClick: () -> Unit) {
    // The outer 16 dp spacing separates the headline, the picture block and the button.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.oopss_network_issue),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        // The tighter 8 dp spacing here makes the image and the hint read as one group.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(R.drawable.networkissue), contentDescription = null)
            Text(
                text = stringResource(R.string.try_checking_your_network_or_click_the_button_below),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // The width is fixed at 248 dp rather than full width. It uses the same bluewood fill,
        // Fiord border and 24/16 dp padding as the rate-app button, so both panels share one
        // button look.
        Button(
            onClick = onClick,
            modifier = Modifier.width(248.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = PickledBluewoodColor, contentColor = Color.White),
            border = BorderStroke(1.dp, FiordColor),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
            content = networkIssueContent,
        )
    }
}

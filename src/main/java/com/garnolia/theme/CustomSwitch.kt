/*
 * Draws a pill-shaped on/off switch from a Material3 Button, where the caller's status picks the
 * container color, label and thumb side. It holds no state: a click only calls onClick, so the
 * caller must flip status for the switch to change.
 */
package com.garnolia.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The default colors are package-level theme values, and any of them can be overridden per call.
 */
@Composable
fun CustomSwitch(
    status: Boolean,
    activeBackgroundColor: Color = appleColor,
    inactiveBackgroundColor: Color = ceriseRed,
    activeThumbColor: Color = mantisColor,
    inactiveThumbColor: Color = tickleMePinkColor,
    onClick: () -> Unit
) {
    // At 72 by 32 dp with 4 dp content padding, the content area is 64 by 24 dp, so the 24 dp
    // thumb fills the full height.
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .width(72.dp)
            .height(32.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (status) activeBackgroundColor else inactiveBackgroundColor,
        ),
        contentPadding = PaddingValues(4.dp)

    ) {
        // When on, the label comes first and the thumb sits at the right end; when off, the order
        // reverses, so the thumb appears to slide.
        if (status) {
            // The weight modifier works because Button lays out its content in a row, so the label
            // takes whatever width the thumb leaves.
            Text(
                text = stringResource(id = R.string.switch_on),
                modifier = Modifier.weight(1f),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge
            )

            Box(
                modifier = Modifier
                    .size(24.dp)
                    .padding(start = 4.dp)
                    .background(activeThumbColor, shape = CircleShape)
                    .clip(CircleShape)
            )
        } else {
            // Padding comes before size here, so the 4 dp gap sits outside the 24 dp circle,
            // between the thumb and the label.
            Box(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(24.dp)
                    .background(inactiveThumbColor, shape = CircleShape)
                    .clip(CircleShape)
            )
            Text(
                text = stringResource(id = R.string.switch_off),
                modifier = Modifier.weight(1f),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }

}

/*
 * Draws a full-width header strip with an icon, a caption, a title and a countdown taken from a
 * shared timer. The single composable collects the timer's remaining-time flow as Compose state,
 * so each new emission recomposes the header and reformats the time text. Colors, icon and brushes
 * come from the caller.
 */
package com.garnolia.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.garnolia.common.ext.millisecondsToHHmmss
import com.garnolia.common.manager.TimerManager
import org.koin.androidx.compose.get

/**
 * If no timerManager is passed, Koin's get() resolves one from the container.
 */
@Composable
fun AppStatusBar(
    title: String,
    titleColor: Color,
    caption: String,
    iconPainter: Painter,
    circleColor: Color,
    backgroundGradient: Brush,
    bottomBorderGradient: Brush,
    timerManager: TimerManager = get()
) {
    // The initial value of 0L means the time text shows zero milliseconds until the flow first
    // emits.
    val remaining by timerManager.remainingTimeFlow.collectAsState(initial = 0L)
    // Height is fixed at 160dp, and the gradient background is drawn at half opacity.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp)
            .background(backgroundGradient, alpha = 0.5f)
            .bottomBorder(1.dp, bottomBorderGradient),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.padding(24.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            // ContentScale.Inside only shrinks a painter that is larger than the 40dp box and
            // never enlarges it.
            Image(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .drawCircleAroundView(circleColor),
                contentScale = ContentScale.Inside
            )

            // The column stacks the caption, then the title, then the remaining time.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(caption, color = Color.White, style = MaterialTheme.typography.bodySmall)
                Text(title, color = titleColor, style = MaterialTheme.typography.titleLarge)

                // This is the only text that changes with the timer, and it is reformatted on each
                // emission of remaining.
                Text(remaining.millisecondsToHHmmss(), color = baliHaiColor, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

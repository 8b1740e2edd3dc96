/*
 * Draws the swipe hint overlay: a swipe icon followed by a short instruction, both in the caller's
 * colour. It keeps no state, so it changes only when the caller passes a new colour.
 */
package app.animation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.premium.ShakeTypography
import com.garnolia.vpn.R

class SwipeHintContent(
    private val startTime: Color,
) {

    @Composable
    operator fun invoke(
        targetState: AnimatedVisibilityScope
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is tinted with the same colour as the text and has no content description,
            // so screen readers skip it and read only the text.
            Image(
                painter = painterResource(R.drawable.baseline_swipe_24),
                contentDescription = null,
                colorFilter = ColorFilter.tint(startTime)
            )
            // The text is a small 10 sp, start-aligned with a 12 sp line height so it can wrap
            // next to the icon.
            Text(
                text = stringResource(R.string.swipe_to_continue_don_t_stop_the_test),
                color = startTime,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = ShakeTypography.fontFamily,
                textAlign = TextAlign.Start,
                lineHeight = 12.sp,
            )
        }
    }

}

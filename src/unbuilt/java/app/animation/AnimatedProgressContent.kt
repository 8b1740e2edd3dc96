/*
 * Draws a small status row for a pager overlay: a 20 dp progress ring with a rounded number
 * centred in it, followed by a hint string, all in one colour passed in by the caller. The caller
 * owns both Animatable values and animates them. Reading their .value inside invoke makes this
 * composition observe them, so the ring and the number redraw on each animation frame, and nothing
 * is stored here.
 */
package app.animation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.premium.ShakeTypography
import com.garnolia.vpn.R
import kotlin.math.roundToInt

class AnimatedProgressContent(
    private val startTime: Color,
    private val colorValue: Animatable<Float, AnimationVector1D>,
    private val progressState: Animatable<Float, AnimationVector1D>
) {

    @Composable
    operator fun invoke(
        targetState: AnimatedVisibilityScope
    ) {
        // Every element uses this one colour, so a caller that passes the page's contrast colour
        // keeps the ring, the number and the hint readable together.
        val color = startTime // 文字与进度环的颜色
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center
            ) {
                // The ring's fill comes from colorValue, which Material3 reads as a fraction from
                // 0 to 1. The number inside comes from progressState instead, so 42.6 there shows
                // as 43.
                CircularProgressIndicator(
                    progress = colorValue.value,
                    modifier = Modifier.size(20.dp),
                    color = color,
                    strokeWidth = 1.dp
                )

                // 进度环中间显示取整后的数值
                Text(
                    text = progressState.value.roundToInt().toString(),
                    color = color,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = ShakeTypography.fontFamily,
                    lineHeight = 10.sp
                )
            }

            // Start-aligned with a 12 sp line height so a long hint can wrap beside the 24 dp ring
            // box.
            Text(
                text = stringResource(R.string.take_a_close_look_at_the_screen_and_try_to_identify_any_broken_pixels),
                color = color,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = ShakeTypography.fontFamily,
                textAlign = TextAlign.Start,
                lineHeight = 12.sp
            )
        }
    }

}

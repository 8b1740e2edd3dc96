/*
 * Draws the countdown row of a screen test: a small ring whose sweep follows one animated float,
 * with a second animated float shown as a whole number in its centre, placed beside an instruction
 * to look for broken pixels. Both Animatables are only read here, so the caller owns and runs
 * them, and each frame they change recomposes this row. Every piece is drawn in the single colour
 * the caller passes in.
 */
package com.garnolia.screen_test_ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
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
import com.garnolia.theme.R
import com.garnolia.theme.poppinsFontFamily
import kotlin.math.roundToInt

/**
 * Because it is declared on AnimatedVisibilityScope, it can only be called inside
 * AnimatedVisibility content.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun AnimatedVisibilityScope.CountdownTextContent(
    invertColor: Color,
    countdownProgress: Animatable<Float, AnimationVector1D>,
    countdownText: Animatable<Float, AnimationVector1D>
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 24 dp box stacks the 20 dp ring and the number on the same centre, leaving 2 dp of
        // margin on each side of the ring.
        Box(
            modifier = Modifier.size(24.dp),
            contentAlignment = Alignment.Center
        ) {
            // Progress is taken as a fraction of a full turn, so 0.25 fills a quarter of the ring.
            CircularProgressIndicator(
                progress = countdownProgress.value,
                modifier = Modifier.size(20.dp),
                color = invertColor,
                strokeWidth = 1.dp
            )
            // Rounds to the nearest integer, so 2.6 shows "3" and 2.4 shows "2"; a NaN value makes
            // roundToInt throw.
            Text(
                text = countdownText.value.roundToInt().toString(),
                color = invertColor,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = poppinsFontFamily,
                lineHeight = 10.sp
            )
        }
        // The string comes from the theme module's R, and the text wraps beside the fixed 24 dp
        // box.
        Text(
            text = stringResource(R.string.take_a_close_look_at_the_screen_and_try_to_identify_any_broken_pixels),
            color = invertColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = poppinsFontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 12.sp,
        )
    }
}

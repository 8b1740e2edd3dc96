/*
 * Draws a toggle switch on a Canvas as a rounded track with a circular thumb, and changes state
 * only through the caller's callback on tap. While checked, the thumb's x comes from a one-shot
 * animation toward the right end, and the thumb uses the checked thumb color. While unchecked, an
 * infinite transition keeps sliding the thumb between its left rest spot and the track's middle,
 * and pulses its color between the two thumb colors. All positions are computed in Dp and
 * converted to pixels with the current density.
 */
package com.garnolia.theme

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    width: Dp = 70.dp,
    height: Dp = 32.dp,
    strokeWidth: Dp = 2.dp,
    showText: Boolean = true,
    checkedTrackColor: Color = appleColor,
    uncheckedTrackColor: Color = rhinoColor,
    checkedThumbColor: Color = mantisColor,
    uncheckedThumbColor: Color = baliHaiColor,
    gapBetweenThumbAndTrackEdge: Dp = 4.dp
) {
    // With the defaults, 32dp / 2 - 4dp gives a 12dp radius, so the checked centre sits at 70 - 12
    // - 4 = 54dp and the unchecked one at 12 + 4 = 16dp.
    val thumbRadius = (height / 2) - gapBetweenThumbAndTrackEdge
    // To move thumb, we need to calculate the position (along x-axis)
    val animatePosition = animateFloatAsState(
        targetValue = if (checked)
            with(LocalDensity.current) { (width - thumbRadius - gapBetweenThumbAndTrackEdge).toPx() }
        else
            with(LocalDensity.current) { (thumbRadius + gapBetweenThumbAndTrackEdge).toPx() },
        label = ""
    )
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // Runs even while checked. With the defaults, each 500ms leg moves x from 16dp to 35dp (half
    // of 70dp), then reverses.
    val enableAnimation by infiniteTransition.animateFloat(
        initialValue = with(LocalDensity.current) { (thumbRadius + gapBetweenThumbAndTrackEdge).toPx() },
        targetValue = with(LocalDensity.current) { (width / 2).toPx() },
        animationSpec = infiniteRepeatable(animation = tween(500), repeatMode = RepeatMode.Reverse)
    )
    // Uses the same transition and timing as the position, so the color pulse and the movement
    // stay in step.
    val thumbEnableAnimation by infiniteTransition.animateColor(
        initialValue = uncheckedThumbColor,
        targetValue = checkedThumbColor,
        animationSpec = infiniteRepeatable(animation = tween(500), repeatMode = RepeatMode.Reverse)
    )

    Canvas(
        modifier = Modifier
            .size(width, height)
            .pointerInput(checked) {
                // Keying pointerInput on checked restarts the detector when the state changes, so
                // the tap lambda reads the current value. A null callback makes taps do nothing.
                detectTapGestures(onTap = { onCheckedChange?.invoke(!checked) })
            }
    ) {
        // Track
        drawRoundRect(
            color = if (checked) checkedTrackColor else uncheckedTrackColor,
            cornerRadius = CornerRadius(16.dp.toPx(), 16.dp.toPx())
        )
        // Color and x are picked by the same checked test, so the thumb switches between its
        // steady and pulsing modes as one.
        drawCircle(
            color = if (checked) checkedThumbColor else thumbEnableAnimation,
            radius = thumbRadius.toPx(),
            // Now, we know y-axis stays constant
            // and we'll take x-axis position from animatePosition,
            // or from enableAnimation while unchecked
            center = Offset(
                x = if (checked.not()) enableAnimation else animatePosition.value,
                y = size.height / 2
            )
        )
    }
}

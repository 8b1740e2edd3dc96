/*
 * Draws a toggle switch on a Canvas as a rounded track, a circular thumb and an optional on/off
 * label, with colors picked by checked. The thumb and label x positions animate toward targets
 * worked out from width, height and the gap, so flipping checked slides them. A tap reports the
 * inverted state through onCheckedChange, but the switch keeps no state of its own, so it moves
 * only when the caller passes the new checked value back.
 */
package com.garnolia.theme

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CustomSwitch2(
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
    val textMeasurer = rememberTextMeasurer()
    val textStyle = MaterialTheme.typography.labelLarge
    // This is both the thumb radius and its inset. For example, a height of 32dp and a gap of 4dp
    // give 12dp, which leaves 4dp of track above and below the thumb.
    val sizeToMove: Dp = height / 2 - gapBetweenThumbAndTrackEdge
    val onText = stringResource(id = R.string.switch_on)
    val offText = stringResource(id = R.string.switch_off)

    // The thumb center sits one radius plus the gap in from the nearer edge. With the defaults it
    // is at 54dp when checked and 16dp when unchecked.
    val animatePositionThumb: State<Float> = animateFloatAsState(
        targetValue = if (checked) with(LocalDensity.current) {
            (width - sizeToMove - gapBetweenThumbAndTrackEdge).toPx()
        } else with(LocalDensity.current) {
            (sizeToMove + gapBetweenThumbAndTrackEdge).toPx()
        }, label = ""
    )

    val animatePositionText: State<Float> = animateFloatAsState(
        targetValue = if (checked) with(LocalDensity.current) {
            // With the defaults the label starts at 12dp when checked, left of the thumb, and at
            // 35dp, the track's middle, when unchecked.
            sizeToMove.toPx()
        } else with(LocalDensity.current) {
            (width / 2).toPx()
        }, label = ""
    )



    Canvas(
        modifier = Modifier
            .size(width = width, height = height)
            .pointerInput(checked) {
                // The pointerInput key is checked, so the tap handler restarts with the current
                // value instead of keeping a stale one. If the callback is null, taps do nothing.
                detectTapGestures { onCheckedChange?.invoke(!checked) }
            }
    ) {
        drawRoundRect(
            color = if (checked) checkedTrackColor else uncheckedTrackColor,
            cornerRadius = CornerRadius(16.dp.toPx(), 16.dp.toPx())
        )
        drawCircle(
            color = if (checked) checkedThumbColor else uncheckedThumbColor,
            radius = sizeToMove.toPx(),
            center = Offset(
                animatePositionThumb.value,
                size.height / 2
            )
        )
        if (showText) {
            // The label's top is aligned with the top of the thumb.
            drawText(
                textMeasurer = textMeasurer,
                text = if (checked) onText else offText,
                topLeft = Offset(animatePositionText.value, size.height / 2 - sizeToMove.toPx()),
                style = textStyle.copy(

                    color = if (checked) Color.White else Color.Black
                )
            )
        }
    }
}

/*
 * Draws a circular gauge made of a faint 300-degree track starting at 120 degrees, a progress arc
 * over it whose sweep comes from a 0–100 progress value, and nine numeric labels placed along the
 * track. The composable computes the sweep once. Inside a full-size Canvas it draws the track,
 * then the progress arc, then the labels, using a private Canvas extension that lays each label on
 * a short arc path. Drawing order matters, since later draws paint over earlier ones.
 */
package com.garnolia.speed_test_ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.min

@Composable
fun ProgressWidget(progress: Float, trackColor: androidx.compose.ui.graphics.Color) {
    val strokeWidth = 50.dp
    val startArcAngle = 120f
    val arcDegrees = 300f

    // Progress above 100 is clamped to 100, and the scaling factor shrinks as progress grows. For
    // example, 50 gives 300 × 1.5 × 0.5 = 225 degrees, 20 gives 300 × 1.8 × 0.2 = 108, and 100
    // gives exactly 300.
    val displayableSweepAngle =
        (arcDegrees * (1 + (100-min(progress, 100f)) / 100) * min(progress, 100f) / 100)
            .coerceAtMost(arcDegrees) // Lower progress is scaled up, capped at the full track

    Canvas(modifier = Modifier.fillMaxSize()) {
        val canvas = drawContext.canvas
        val strokeWidthPx = strokeWidth.toPx()
        val height = strokeWidth.toPx()
        val width = size.width

        // Center the arc both horizontally and vertically
        val offset = Offset(strokeWidthPx / 2, height / 2)
        // The top-left corner is inset by half a stroke, and the size shrinks by a full stroke in
        // each dimension, so the thick stroke stays inside the canvas.
        val arcSize = size.copy(width - strokeWidthPx, height= size.height - height )
        val trackAlpha = 0.5f
        val backgroundArcAlpha = 0.1f

        // The track is drawn first so the progress arc paints over it. Its color alpha of 0.1 and
        // the draw alpha of 0.5 both apply, which makes it very faint.
        drawArc(
            color = trackColor.copy(alpha = backgroundArcAlpha),
            startAngle = startArcAngle,
            sweepAngle = arcDegrees,
            useCenter = false,
            topLeft = offset,
            size = arcSize,
            alpha = trackAlpha,
            style = Stroke(strokeWidthPx, cap = StrokeCap.Round)
        )

        // Draw the progress arc
        drawArc(
            color = trackColor, // Color for the progress
            startAngle = startArcAngle,
            sweepAngle = displayableSweepAngle,
            useCenter = false,
            topLeft = offset,
            size = arcSize,
            style = Stroke(strokeWidthPx, cap = StrokeCap.Round)
        )

        // Label i is drawn at 120 + i × 37 degrees, so the last label (i = 8) sits at 416 degrees,
        // 4 degrees short of the track's end at 420.
        val labels = arrayOf(0,1,5,10,20,30,50,75,100)
        // The margin pulls the label circle inward, away from both the stroke and the right edge
        // of the canvas.
        val margin = 24.dp.toPx()

        // Adjust text drawing to center it on the arc
        canvas.nativeCanvas.drawTextOnArc(
            labels[0].toString(),
            Color.White,
            12.sp.toPx(),
            startArcAngle,
            strokeWidthPx + margin,
            width - margin
        )
        canvas.nativeCanvas.drawTextOnArc(
            labels[1].toString(),
            Color.White,
            12.sp.toPx(),
            startArcAngle + 1 * 37f,
            strokeWidthPx + margin,
            width - margin
        )
        canvas.nativeCanvas.drawTextOnArc(
            labels[2].toString(),
            Color.White,
            12.sp.toPx(),
            startArcAngle + 2 * 37f,
            strokeWidthPx + margin,
            width - margin
        )
        canvas.nativeCanvas.drawTextOnArc(
            labels[3].toString(),
            Color.White,
            12.sp.toPx(),
            startArcAngle + 3 * 37f,
            strokeWidthPx + margin,
            width - margin
        )
        canvas.nativeCanvas.drawTextOnArc(
            labels[4].toString(), Color.White,
            12.sp.toPx(),
            startArcAngle + 4 * 37f,
            strokeWidthPx + margin,
            width - margin
        )
        canvas.nativeCanvas.drawTextOnArc(
            labels[5].toString(), Color.White,
            12.sp.toPx(),
            startArcAngle + 5 * 37f,
            strokeWidthPx + margin,
            width - margin
        )
        canvas.nativeCanvas.drawTextOnArc(
            labels[6].toString(), Color.White,
            12.sp.toPx(),
            startArcAngle + 6 * 37f,
            strokeWidthPx + margin,
            width - margin
        )
        canvas.nativeCanvas.drawTextOnArc(
            labels[7].toString(), Color.White,
            12.sp.toPx(),
            startArcAngle + 7 * 37f,
            strokeWidthPx + margin,
            width - margin
        )
        canvas.nativeCanvas.drawTextOnArc(
            labels[8].toString(), Color.White,
            12.sp.toPx(),
            startArcAngle + 8 * 37f,
            strokeWidthPx + margin,
            width - margin
        )
    }
}

// Helper function to draw text on an arc centered within it
private fun Canvas.drawTextOnArc(
    text: String,
    textColor: Color,
    textSize: Float,
    startAngle: Float,
    offset: Float,
    arcSize: Float
) {
    // The text is laid on a 6-degree arc of an oval that uses offset and arcSize as bounds on both
    // axes, so the oval is square and the label circle follows the canvas width.
    val path = Path()
    path.addArc(offset, offset, arcSize, arcSize, startAngle, 6f)

    // A new Paint is built on each call, and the text is drawn in white with fake bold. Center
    // alignment places the text at the middle of the short arc.
    val paint = Paint().apply {
        this.textSize = textSize
        this.textAlign = Paint.Align.CENTER
        this.color = android.graphics.Color.WHITE
        this.isFakeBoldText = true
    }

    // Zero horizontal and vertical offsets put the text's baseline directly on the arc path.
    drawTextOnPath(
        text,
        path,
        0f,
        0f,
        paint
    )
}

@Preview(showBackground = true)
@Composable
private fun DownloadTestPreview() {
}

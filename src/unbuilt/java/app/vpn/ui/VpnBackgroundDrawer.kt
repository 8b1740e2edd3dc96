package app.vpn.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** Draws a thin circle outline around the center of the drawing area. */
private object VpnBackgroundDrawer : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // No radius is passed, so drawCircle uses its default of half the shorter side of the
            // drawing area.
            drawCircle(
                color = Color(0xFF011E30),
                center = center,
                style = Stroke(width = 2.dp.toPx())
            )
        }
    }
}

/*
 * Outlines the whole drawing area in a fixed color rather than filling it; the stroke width is 2
 * dp, converted to pixels by the scope's density.
 */
package app.splash

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

internal object DrawBackgroundLambda : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawRect(
            color = Color(4278263344L),
            size = scope.size,
            style = Stroke(scope.run { 2.dp.toPx() })
        )
    }
}

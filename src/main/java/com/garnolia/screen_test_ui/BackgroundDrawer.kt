/*
 * Fills a rectangle of the given width and height with one fixed color, as a draw callback that
 * takes a DrawScope.
 */
package com.garnolia.screen_test_ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class BackgroundDrawer(
    private val currentColor: Color,
    private val screenWidth: Float,
    private val screenHeight: Float
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // The top-left corner defaults to the origin.
        drawScope.drawRect(
            color = currentColor,
            size = Size(screenWidth, screenHeight)
        )
    }
}

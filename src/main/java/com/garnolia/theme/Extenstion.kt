/*
 * Compose modifier extensions that either draw decorations behind content or shake it. The border
 * and circle modifiers convert their Dp sizes to pixels inside composed, then paint lines or rings
 * in drawBehind. The shake modifier reads the controller's shakeConfig: while it is null the
 * modifier is returned unchanged. Otherwise one animated value swings between 1 and -1, and every
 * transform scales that value by a config factor.
 */
package com.garnolia.theme

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * top border modifier
 * @param strokeWidth width of the border
 * @param color color of the border
 * */

fun Modifier.topBorder(
    strokeWidth: Dp,
    color: Color
) = composed {
    // Reading LocalDensity needs a composition, which is why the body is wrapped in composed.
    val strokeWidthPix = with(LocalDensity.current) {
        strokeWidth.toPx()
    }

    Modifier.drawBehind {
        val width = size.width
        val height = size.height
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(width, 0f),
            strokeWidth = strokeWidthPix
        )
    }
}

/**
 * bottom border modifier
 * @param strokeWidth width of the border
 * @param brush color brush of the border
 * */

fun Modifier.bottomBorder(
    strokeWidth: Dp,
    brush: Brush
) = composed {
    val strokeWidthPix = with(LocalDensity.current) {
        strokeWidth.toPx()
    }

    Modifier.drawBehind {
        val width = size.width
        val height = size.height
        // Moving the line up by half the stroke keeps the whole stroke inside the bottom edge:
        // height 100px with a 4px stroke gives y = 98, covering 96 to 100.
        val borderY = (height - (strokeWidthPix / 2))
        drawLine(
            brush = brush,
            start = Offset(0f, borderY),
            end = Offset(width, borderY),
            strokeWidth = strokeWidthPix
        )
    }
}

/**
 * draw circle around the view
 * @param color color of the circle
 * @param strokeWidth width of the circle
 * @param circleCount number of circle
 *
 *
 * */

fun Modifier.drawCircleAroundView(
    color: Color,
    strokeWidth: Dp = 2.dp,
    circleCount: Int = 9,
    circleGapPerCount: Dp = 20.dp,
    alphaGapPerCount: Float = .1f,
    sizeDelimeter: Int = 2
) = composed {

    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    val circleGapPx = with(density) { circleGapPerCount.toPx() }

    Modifier.drawBehind {
        // Rings start at minDimension / sizeDelimeter and grow by the gap, while alpha drops by
        // alphaGapPerCount and is clamped at 0. With minDimension 200 and the defaults, radii run
        // 100, 120 … 260 and alpha runs 1.0 … 0.2.
        for (i in 0 until circleCount) {
            drawCircle(
                color,
                radius = (size.minDimension / sizeDelimeter) + (circleGapPx * i),
                center = center,
                alpha = max(0f, 1f - (alphaGapPerCount * i)),
                style = Stroke(width = strokeWidthPx)
            )
        }
    }
}

@Composable
fun rememberShakeController(): ShakeController {
    return remember {
        ShakeController()
    }
}

fun Modifier.shake(
    shakeController: ShakeController,
) = composed {
    shakeController.shakeConfig?.let { config ->
        val animatable = remember {
            Animatable(0f)
        }
        // The effect restarts whenever shakeConfig changes, cancelling any swing still running.
        LaunchedEffect(shakeController.shakeConfig) {

            // The range is inclusive, so there are iterations + 1 swings: iterations 3 targets 1,
            // -1, 1, -1.
            for (i in 0..(config.iterations)) {
                val targetValue = if (i % 2 == 0) 1f else -1f

                animatable.animateTo(
                    targetValue = targetValue,
                    animationSpec = spring(
                        stiffness = config.intensity
                    )
                )
            }

            // After the swings, the value settles back to rest with the default animation spec.
            animatable.animateTo(0f)
        }

        // Each transform multiplies the current value by its factor: at value 1 with scaleX 0.1,
        // the horizontal scale is 1.1. Offsets are rounded to whole pixels.
        return@composed this
            .rotate(animatable.value * config.rotate)
            .graphicsLayer {
                rotationX = animatable.value * config.rotateX
                rotationY = animatable.value * config.rotateY
            }
            .scale(
                scaleX = 1f + animatable.value * config.scaleX,
                scaleY = 1f + animatable.value * config.scaleY
            )
            .offset {
                IntOffset(
                    x = (animatable.value * config.translateX).roundToInt(),
                    y = (animatable.value * config.translateY).roundToInt()
                )
            }
    } ?: this
}

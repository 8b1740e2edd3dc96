/*
 * Supplies an AnimatedContent transition in which the incoming content fades in while the outgoing
 * content fades out at the same time; the scope it receives is ignored.
 */
package app.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/**
 * AnimatedContent 的切换动画：500ms 淡入淡出。
 */
object SlideFadeSpec : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform {
        val durationMillis = 500
        // With linear easing, both layers sit at half opacity at 250 ms.
        val easing = LinearEasing
        return ContentTransform(
            fadeIn(tween(durationMillis, easing = easing)),
            fadeOut(tween(durationMillis, easing = easing))
        )
    }
}

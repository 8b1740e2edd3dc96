/*
 * Animates the progress from its current value up to 1 over 5000 ms, and suspends until the
 * animation finishes or is cancelled.
 */
package com.garnolia.screen_test_ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun runCountdownProgress(countdownProgress: Animatable<Float, AnimationVector1D>) =
    countdownProgress.animateTo(
        1f,
        animationSpec = tween(5000)
    )

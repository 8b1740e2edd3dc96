/*
 * Animates the value down to 0 over 5000 ms, so from 5 it drops about one unit per second on
 * average.
 */
package com.garnolia.screen_test_ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun runCountdownText(countdownText: Animatable<Float, AnimationVector1D>) =
    countdownText.animateTo(
        0f,
        animationSpec = tween(5000)
    )

/*
 * Instantly sets the countdown text value to 5 and stops any animation running on it.
 */
package com.garnolia.screen_test_ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun resetCountdownText(countdownText: Animatable<Float, AnimationVector1D>) =
    countdownText.snapTo(
        5f
    )

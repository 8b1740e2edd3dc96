/*
 * Instantly sets the countdown progress back to 0 and stops any animation running on it.
 */
package com.garnolia.screen_test_ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun resetCountdownProgress(countdownProgress: Animatable<Float, AnimationVector1D>) =
    countdownProgress.snapTo(
        0f
    )

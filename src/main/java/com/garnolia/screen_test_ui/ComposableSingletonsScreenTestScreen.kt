/*
 * Chooses which screen composable to show for each screen test state, and runs as animated content
 * keyed on that state. Any state without a branch draws nothing.
 */
package com.garnolia.screen_test_ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.garnolia.screen_test_core.model.ScreenTestState

/**
 * targetState is the state being animated toward.
 */
internal val screenTestContent: @Composable AnimatedVisibilityScope.(ScreenTestState) -> Unit =
    { targetState ->
        when (targetState) {
            ScreenTestState.PresentationScreen -> {
                PresentationScreen()
            }

            ScreenTestState.ProcessingTest -> {
                ProcessingTestScreen()
            }

            ScreenTestState.FinishScreenTest -> {
                FinishScreenTestScreen()
            }

            else -> {}
        }
    }

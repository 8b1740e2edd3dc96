/*
 * Observes the view model's UI state and animates a transition whenever its current screen
 * changes. Each screen's body comes from screenTestContent.
 */
package com.garnolia.screen_test_ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.garnolia.screen_test_core.viewmodel.ScreenTestViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun ScreenTestScreen(
    model: ScreenTestViewModel = koinViewModel()
) {
    val uiState by model.uiState.collectAsState()
    // Only currentScreen is the animation target, so changes to other state fields cause no
    // transition.
    AnimatedContent(
        targetState = uiState.currentScreen,
        modifier = Modifier.fillMaxSize(),
        label = ""
    ) {
        screenTestContent(it)
    }
}

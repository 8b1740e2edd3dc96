/*
 * Compose entry screen for the ad blocker. It observes the view model's UI state, sends a fetch
 * event once when the screen enters composition, and animates between the preview and statistics
 * content whenever the screen state changes.
 */
package com.garnolia.adblocker_ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.garnolia.adblocker_core.AdBlockerContract
import com.garnolia.adblocker_core.AdBlockerViewModel
import com.garnolia.adblocker_core.ScreenState
import org.koin.androidx.compose.koinViewModel

@Composable
fun AdBlockerScreen(
    model: AdBlockerViewModel = koinViewModel<AdBlockerViewModel>()
) {
    // The delegated state recomposes this function on every new uiState value, and that drives the
    // AnimatedContent target below.
    val uiState by model.uiState.collectAsState()
    // The Unit key keeps this effect from rerunning on recomposition. It fires again only if the
    // screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        model.setEvent(AdBlockerContract.Event.OnFetchData)
    }
    AnimatedContent(
        modifier = Modifier.fillMaxSize(),
        targetState = uiState.screenState, label = ""
    ) { screenState ->
        when (screenState) {
            ScreenState.Preview -> AdBlockerPreview(model)
            ScreenState.Statistics -> AdBlockerStatistics(model)
            // Idle renders no content, so the animation transitions to an empty area.
            ScreenState.Idle -> {}
        }
    }
}

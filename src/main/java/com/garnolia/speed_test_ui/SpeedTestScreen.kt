package com.garnolia.speed_test_ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.speed_test_core.SpeedTestContract
import com.garnolia.speed_test_core.SpeedTestScreenState
import com.garnolia.speed_test_core.SpeedTestViewModel
import com.garnolia.theme.NetworkIssue
import org.koin.androidx.compose.koinViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/**
 * Composable function for the main Speed Test screen.
 * It displays the testing, results or error screen
 * based on the current state from the SpeedTestViewModel.
 *
 * @param model The ViewModel for speed test operations, injected by Koin.
 * @param analytics The analytics logger, retrieved from Koin's global context.
 */
@OptIn(KoinInternalApi::class)
@Composable
fun SpeedTestScreen(
    model: SpeedTestViewModel = koinViewModel(),
    analytics: InAppAnalytics = remember { GlobalContext.get().scopeRegistry.rootScope.get(InAppAnalytics::class) },
) {
    // Every uiState emission recomposes here, but AnimatedContent only animates when screenState
    // itself changes.
    val state by model.uiState.collectAsState() // Collect state from ViewModel.

    // Animate content changes based on the current screen state.
    AnimatedContent(targetState = state.screenState, label = "NETWORK SPEED TEST") { screenState ->
        when (screenState) {
            // Branch on the lambda's screenState, not state.screenState. During a transition the
            // outgoing content is still composed with its own old value.
            SpeedTestScreenState.ResultScreen -> {
                // Display the results screen.
                ResultScreen()
            }
            SpeedTestScreenState.TestScreen -> {
                // Display the screen that shows the ongoing speed test.
                TestScreen()
            }
            SpeedTestScreenState.ErrorScreen -> {
                // Log an analytics event when the error screen is displayed.
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so this logs once each time the error branch enters
                    // composition. Recompositions while it stays shown do not log again, but
                    // leaving and returning does.
                    analytics.logEvent("Error_screen")
                }
                // Display an error message and a button to retry the test.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // The screen changes only once the ViewModel emits a new screenState.
                    NetworkIssue {
                        // Send an event to the ViewModel to start the test again.
                        model.setEvent(SpeedTestContract.Event.OnClickStartTestAgain)
                    }
                }
            }
            else -> {
                // Nothing is shown for other states.
            }
        }
    }
}

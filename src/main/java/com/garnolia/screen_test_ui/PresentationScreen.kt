/*
 * Shows the introductory screen of the display test: a title, an explanation, a phone mockup with
 * a cycling icon and caption, and a button that starts the test. Two one-shot effects run when the
 * screen enters composition: one logs a start event and the other steps a remembered animation
 * state through a fixed list. The icon and the caption both read that single state, so they change
 * together. Clicking the button logs an event that includes the subscription flag from the view
 * model's UI state, then sends OnClickStartTest to the view model.
 */
package com.garnolia.screen_test_ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.screen_test_core.model.ScreenTestContract
import com.garnolia.screen_test_core.viewmodel.ScreenTestViewModel
import com.garnolia.theme.baliHaiColor
import com.garnolia.theme.R
import com.garnolia.theme.drawCircleAroundView
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun PresentationScreen(
    model: ScreenTestViewModel = koinViewModel(),
    analytics: InAppAnalytics = get()
) {
    // The delegate is read inside the click lambda, so the subscription flag used in the event is
    // the value current at the moment of the click.
    val uiState by model.uiState.collectAsState()

    // With the Unit key this runs once each time the screen enters composition and never again on
    // recomposition.
    LaunchedEffect(Unit) {
        analytics.logEvent("Screen_test_start")
    }

    // This list sets the display order; None is not in it, so the cycle never selects the None
    // branch below.
    val animationStateList = listOf(
        BrokenPixelsAnimation.FindBrokenPixels,
        BrokenPixelsAnimation.FindEnlightenedPixels,
        BrokenPixelsAnimation.FindStuckedPixels
    )

    // Starts at FindBrokenPixels, the first list element, so the opening three seconds match the
    // first step of the loop.
    var currentAnimationState: BrokenPixelsAnimation
            by remember { mutableStateOf(BrokenPixelsAnimation.FindBrokenPixels) }

    // Cycle through the animation states every 3 seconds while active
    LaunchedEffect(Unit) {
        // Each state stays for 3000 ms, so one full pass takes 9000 ms before it starts again;
        // isActive is checked only between passes, but delay is cancellable, so leaving
        // composition still stops the loop at the current wait.
        while (isActive) {
            animationStateList.forEach { state ->
                currentAnimationState = state
                delay(3000)
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(id = R.string.screen_test),
            modifier = Modifier.padding(top = 13.dp),
            color = Color.White,
            style = MaterialTheme.typography.headlineLarge
        )

        Text(
            text = stringResource(R.string.take_a_close_look_we_ll_help_you_detect_any_defects_or_damage_that_may_affect_the_quality_of_your_display),
            modifier = Modifier.padding(horizontal = 24.dp),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )

        Box(
            contentAlignment = Alignment.Center
        ) {

            // The 80 dp top padding lowers the mockup inside the Box, and the 100 dp animated
            // icon, aligned bottom-centre, is drawn over its lower part.
            Image(
                painterResource(id = com.garnolia.screen_test_ui.R.drawable.phone_mockup),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 80.dp)
                    .drawCircleAroundView(
                        baliHaiColor.copy(alpha = 0.1f),
                        circleGapPerCount = 24.dp
                    )
            )

            // Fade-in and fade-out both run for 500 ms at the same time, so each 3 s slot opens
            // with a half-second cross-fade from the previous icon.
            AnimatedContent(
                targetState = currentAnimationState,
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 20.dp)
                    .size(100.dp)
                    .align(Alignment.BottomCenter),
                transitionSpec = {
                    fadeIn(animationSpec = tween(500, easing = LinearEasing)) with
                            fadeOut(animationSpec = tween(500, easing = LinearEasing))
                },
                label = "BROKEN PIXELS"
            ) { targetStateTargetAnimation ->

                when (targetStateTargetAnimation) {
                    // Each of the three cycled states is passed to the same image helper; None
                    // draws nothing.
                    BrokenPixelsAnimation.FindEnlightenedPixels -> presentationAnimationImage(targetStateTargetAnimation)
                    BrokenPixelsAnimation.FindBrokenPixels -> presentationAnimationImage(targetStateTargetAnimation)
                    BrokenPixelsAnimation.FindStuckedPixels -> presentationAnimationImage(targetStateTargetAnimation)
                    BrokenPixelsAnimation.None -> {}
                }
            }
        }

        // Keyed on the same state as the icon, so the caption switches at the same moments, using
        // the default transition.
        AnimatedContent(
            targetState = currentAnimationState,
            label = ""
        ) { state ->
            presentationAnimationText(state)
        }

        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            onClick = {
                analytics.logEvent {
                    // The event is built from three parts in order, with the middle part chosen by
                    // the flag: a subscribed user gives scrn_test, premium, start, and anyone else
                    // gives scrn_test, free, start.
                    add("scrn_test")
                    add(uiState.hasActiveSubscription, "premium", "free")
                    add("start")
                }
                model.setEvent(ScreenTestContract.Event.OnClickStartTest)
            },
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                contentColor = Color.White
            ),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
            content = startTestButtonContent
        )
    }
}

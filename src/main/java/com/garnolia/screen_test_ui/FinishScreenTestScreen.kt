/*
 * Shows the screen that closes a screen test. It has a "Completed" status bar, a phone mockup with
 * a picture that changes every three seconds between three kinds of pixel fault, a caption that
 * follows the picture, and buttons to start again or rate the app. Two LaunchedEffect blocks keyed
 * on Unit run once each time the screen enters composition. One logs completion and the other
 * drives the `animation` state, which both AnimatedContent blocks read. The ViewModel state is
 * read only when the restart button is clicked, to tag the analytics event before OnClickRestart
 * is sent.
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.screen_test_core.model.ScreenTestContract
import com.garnolia.screen_test_core.viewmodel.ScreenTestViewModel
import com.garnolia.theme.AppStatusBar
import com.garnolia.theme.RateAppButton
import com.garnolia.theme.appleColor
import com.garnolia.theme.phoneStatusSecureGradient
import com.garnolia.theme.phoneStatusSecureGradientBackground
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun FinishScreenTestScreen(
    model: ScreenTestViewModel = koinViewModel(),
    analytics: InAppAnalytics = get()
) {
    // collectAsState returns a State object, and onClick reads `state.value` when the click
    // happens, so the subscription flag logged is the current one, not the one from the last
    // composition.
    val state = model.uiState.collectAsState()
    // Because the key is Unit, the completion event is logged once per entry into composition, not
    // on each recomposition.
    LaunchedEffect(Unit) {
        analytics.logEvent("Screen_test_complete")
    }
    // The order of this list sets the order of the rotation, and the picture and the caption both
    // follow it.
    val list = listOf(
        BrokenPixelsAnimation2.FindBrokenPixels,
        BrokenPixelsAnimation2.FindEnlightenedPixels,
        BrokenPixelsAnimation2.FindStuckedPixels
    )

    // The `remember` keeps the current fault across recompositions. Its start value matches the
    // first list entry, so the loop's first assignment changes nothing on screen.
    var animation: BrokenPixelsAnimation2 by remember { mutableStateOf(BrokenPixelsAnimation2.FindBrokenPixels) }
    // Each entry stays for 3000 ms, so a full cycle of the three faults takes 9000 ms. The loop
    // ends when the effect is cancelled on leaving composition, which stops both `delay` and the
    // `isActive` check.
    LaunchedEffect(Unit) {
        while (isActive) {
            list.forEach {
                animation = it
                delay(3000)
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppStatusBar(
            "Completed",
            appleColor,
            "TEST",
            painterResource(R.drawable.completed_icon),
            appleColor.copy(alpha = 0.1f),
            phoneStatusSecureGradientBackground,
            phoneStatusSecureGradient
        )
        // weight(1f) gives this column all the height left below the status bar. Its children are
        // centred vertically with 8 dp between them.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(
                8.dp,
                alignment = Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(R.drawable.phone_mockup),
                    contentDescription = null,
                )

                // This block shows the fault picture near the bottom of the mockup, inside a 100
                // dp box. The 500 ms linear cross-fade is shorter than the 3000 ms hold, so each
                // picture is fully shown before the next change.
                AnimatedContent(
                    targetState = animation,
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 20.dp)
                        .size(100.dp)
                        .align(Alignment.BottomCenter),
                    transitionSpec = {
                        fadeIn(animationSpec = tween(500, easing = LinearEasing)) with
                                fadeOut(animationSpec = tween(500, easing = LinearEasing))
                    },
                    label = "BROKEN PIXELS", content = {
                        when (it) {
                            // All three branches call the same function with the value. The `when`
                            // lists each fault shown in the rotation.
                            BrokenPixelsAnimation2.FindBrokenPixels -> finishAnimationImage(it)
                            BrokenPixelsAnimation2.FindEnlightenedPixels -> finishAnimationImage(it)
                            BrokenPixelsAnimation2.FindStuckedPixels -> finishAnimationImage(it)
                        }
                    }
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    stringResource(com.garnolia.theme.R.string.we_hope_you_didn_t_find_any_of),
                    color = Color.White,
                    style = MaterialTheme.typography.bodySmall
                )
                // This block reads the same `animation` state as the picture, so the caption
                // changes with it. It uses the default AnimatedContent transition rather than the
                // picture's linear fade.
                AnimatedContent(
                    targetState = animation,
                    label = "", content = {
                        finishAnimationText(it)
                    }
                )

            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The click logs the analytics event first and then sends the restart event to the
                // ViewModel.
                Button(
                    onClick = {
                        analytics.logEvent {
                            add("scrn_test")
                            // This step passes the subscription flag from the state read at click
                            // time, together with the "premium" and "free" labels.
                            add(state.value.hasActiveSubscription, "premium", "free")
                            add("complete")
                            add("start_again")
                        }
                        model.setEvent(ScreenTestContract.Event.OnClickRestart)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(contentColor = Color.White),
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp)
                ) {
                    Text(stringResource(R.string.start_again))
                }
                // The rate button sits under the restart button, in the same column with 24 dp
                // padding.
                RateAppButton()
            }
        }
    }

}

/*
 * Shows a splash screen that logs one analytics event, plays a logo Lottie animation with a
 * spinner and status texts, then asks the view model to navigate on. Navigation waits until the
 * animation has played through and the view model's state reports both the data preload and the ad
 * preload finished. Because the animation progress and the view model's uiState are both read as
 * Compose state, any change to them recomposes the screen and re-checks that condition.
 */
package com.garnolia.vpn.ui.screens.splash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.theme.amberColor
import com.garnolia.theme.baliHaiColor
import com.garnolia.theme.poppinsFontFamily
import com.garnolia.vpn.R
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Both parameters default to instances resolved from Koin, so the screen can be called with no
 * arguments.
 */
@Composable
fun SplashScreen(
    model: SplashViewModel = koinViewModel(),
    analytics: InAppAnalytics = get(),
) {

    // Keyed on Unit, so the event is logged once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        analytics.logEvent("Splash")
    }
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            R.raw.animation_logo4
        )
    )

    // Progress runs from 0f to 1f over one play of the composition and then stays at 1f; while the
    // composition is still loading it stays at 0f.
    val progress by animateLottieCompositionAsState(
        composition
    )

    val state by model.uiState.collectAsState()

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {

        Column(
            modifier = Modifier.padding(horizontal = 56.dp),
            verticalArrangement = Arrangement.spacedBy(40.dp, alignment = Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(com.garnolia.theme.R.string.welcome),
                fontSize = 24.sp,
                fontWeight = FontWeight.W300,
                fontFamily = poppinsFontFamily
            )
            // Passing progress as a lambda lets the animation read the latest value each frame.
            LottieAnimation(composition = composition, progress = { progress }, Modifier.size(255.dp))

            Text(
                text = stringResource(com.garnolia.theme.R.string.collecting_information_about_the_phone),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )

            CircularProgressIndicator(
                modifier = Modifier
                    .size(32.dp)
                    .drawBehind {
                        // Draws a thin dark ring behind the indicator as a track under its
                        // rotating arc; with the default radius this is 16dp for the 32dp size.
                        drawCircle(
                            color = Color(0xFF011E30),
                            center = center,
                            style = Stroke(width = 2.dp.toPx())
                        )
                    },
                color = baliHaiColor,
                strokeWidth = 2.dp
            )
            
            Text(
                text = stringResource(com.garnolia.theme.R.string.wait_a_second),
                color = amberColor,
                fontSize = 24.sp,
                fontWeight = FontWeight.W300,
                fontFamily = poppinsFontFamily
            )
        }
    }
    // Whichever of the three finishes last triggers the recomposition that enters this branch. For
    // example, if progress is 1f but finishAdPreload is false, nothing happens until that flag
    // turns true.
    if (progress == 1f && state.finishDataPreload && state.finishAdPreload) {
        // While the condition stays true, the Unit key keeps the event from being sent again on
        // later recompositions.
        LaunchedEffect(Unit) {
            model.setEvent(SplashContract.Event.OnNavigateToNextScreen)
        }
    }
}

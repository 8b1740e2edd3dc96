/*
 * Draws the speed test screen from the view model's UI state and drives the test through events
 * sent back to the model. Tapping the run button sends OnClickRunTest. Entering the download or
 * upload mode sends that test's start event. When a speed animation settles on its new value, its
 * finish event goes back to the model. The centre area is swapped by test mode, while the two
 * speed widgets and the colours follow the animated values throughout.
 */
package com.garnolia.speed_test_ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.speed_test_core.SpeedTestContract
import com.garnolia.speed_test_core.SpeedTestViewModel
import com.garnolia.speed_test_core.TestMode
import com.garnolia.theme.R
import com.garnolia.theme.amberColor
import com.garnolia.theme.appleColor
import com.garnolia.theme.baliHaiColor
import com.garnolia.theme.redColor
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * The model and analytics default to instances resolved through Koin, so a caller can pass its
 * own.
 */
@Composable
fun TestScreen(
    model: SpeedTestViewModel = koinViewModel(),
    analytics: InAppAnalytics = get()
) {
    // Holding the State rather than its value lets lambdas and effects read the latest state when
    // they run.
    val uiState = model.uiState.collectAsState()

    // Speeds of zero or below animate to 0. Each new target takes 3000 ms to reach, so a jump from
    // 0 to 50 lasts three seconds before OnFinishDownloadTestAnimation is sent. The listener fires
    // only when an animation toward a changed target ends.
    val animateDownSpeed = animateFloatAsState(
        targetValue = if (uiState.value.downloadSpeed > 0f) uiState.value.downloadSpeed else 0f, animationSpec = tween(
            durationMillis = 3_000
        ), label = ""
    ) {
        model.setEvent(SpeedTestContract.Event.OnFinishDownloadTestAnimation)
    }

    // Picks appleColor when the download counts as fast, otherwise redColor, and fades between
    // them.
    val animateDownSpeedColor = animateColorAsState(
        targetValue = if (uiState.value.isDownloadFast) appleColor else redColor, label = ""
    )

    // Mirrors the download animation for the upload speed and sends OnFinishUploadTestAnimation
    // when it settles.
    val animateUpSpeed = animateFloatAsState(
        targetValue = if (uiState.value.uploadSpeed > 0f) uiState.value.uploadSpeed else 0f, animationSpec = tween(
            durationMillis = 3_000
        ), label = ""
    ) {
        model.setEvent(SpeedTestContract.Event.OnFinishUploadTestAnimation)
    }

    val animateUpSpeedColor = animateColorAsState(
        targetValue = if (uiState.value.isUploadFast) amberColor else redColor, label = ""
    )

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(24.dp, alignment = Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            horizontalArrangement = Arrangement.spacedBy(24.dp, alignment = Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            // Both widgets show the animated values in every mode, not just during their own test.
            DownloadWidget(downloadSpeed = animateDownSpeed.value)
            UploadWidget(uploadSpeed = animateUpSpeed.value)
        }


        // Keyed on testMode, so it logs once on first composition and again on every mode change.
        // The condition compares the mode with Idle.
        LaunchedEffect(uiState.value.testMode) {
            analytics.logEvent {
                add("Speed_test")
                add(condition = uiState.value.testMode == TestMode.Idle, "start", "running")
            }
        }

        AnimatedContent(targetState = uiState.value.testMode,
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .aspectRatio(1f)
                .drawBehind {
                    // Concentric rings with growing spacing behind the test area
                    var radius = size.minDimension / 10
                    // The gap before each ring grows by one dp: 24, 25, … 38 dp. The 15 rings
                    // therefore add 465 dp to the starting radius of a tenth of the smaller side.
                    repeat(15) {
                        radius += 24.dp.toPx() + it.dp.toPx()
                        drawCircle(
                            color = baliHaiColor.copy(0.1f),
                            radius = radius,
                            center = center,
                            style = Stroke(1.dp.toPx())
                        )
                    }
                },
            label = ""
        ) { state ->
            when (state) {
                // In Idle the centre area holds only the run button.
                TestMode.Idle -> {
                    RunTestButton {
                        model.setEvent(SpeedTestContract.Event.OnClickRunTest)
                    }
                }

                TestMode.DownloadTest -> {
                    Box(
                        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
                    ) {
                        // Keyed on Unit, this runs each time the download content enters
                        // composition, starting one download test per entry into DownloadTest.
                        LaunchedEffect(Unit) {
                            model.setEvent(SpeedTestContract.Event.OnStartDownloadTest)
                        }

                        // The label and the progress ring both read the same animated download
                        // value, so they move in step.
                        LoadText(speed = animateDownSpeed.value, unit = stringResource(R.string.download_mbps))

                        ProgressWidget(
                            progress = animateDownSpeed.value, trackColor = animateDownSpeedColor.value
                        )
                    }
                }

                TestMode.UploadTest -> {
                    Box(
                        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
                    ) {
                        // Keyed on Unit, this starts one upload test each time the UploadTest
                        // content is composed anew.
                        LaunchedEffect(Unit) {
                            model.setEvent(SpeedTestContract.Event.OnStartUploadTest)
                        }

                        LoadText(speed = animateUpSpeed.value, unit = stringResource(R.string.upload_mbps))
                        // The ring colour follows isUploadFast through animateUpSpeedColor.
                        ProgressWidget(
                            progress = animateUpSpeed.value, trackColor = animateUpSpeedColor.value
                        )
                    }
                }

                else -> Unit
            }
        }
    }
}

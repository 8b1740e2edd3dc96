/*
 * Shows the finished speed test: it reads the view model's UI state and lays out a status banner,
 * a two-by-two grid of download, upload, ping and jitter tiles, the last test time, and actions to
 * rerun or rate the app. On entering composition it sends OnSetupResultScreen to the view model,
 * and it logs a completion analytics event whenever testMode changes. Every value on screen comes
 * from the collected state, so the screen redraws as the view model publishes new state. The rerun
 * button logs its own analytics entries before sending OnClickStartTestAgain, and the view model
 * decides what follows.
 */
package com.garnolia.speed_test_ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.speed_test_core.SpeedTestContract
import com.garnolia.speed_test_core.SpeedTestViewModel
import com.garnolia.theme.AppStatusBar
import com.garnolia.theme.R
import com.garnolia.theme.RateAppButton
import com.garnolia.theme.appleColor
import com.garnolia.theme.baliHaiColor
import com.garnolia.theme.phoneStatusSecureGradient
import com.garnolia.theme.phoneStatusSecureGradientBackground
import com.garnolia.theme.tiberColor
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * The button label is kept in a top-level val, so Button receives the same lambda instance on
 * every recomposition rather than a new one.
 */
private val startTestAgainContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.start_test_again))
}

/**
 * Both dependencies default to Koin lookups, so a caller may pass its own view model or analytics
 * instance in their place.
 */
@Composable
fun ResultScreen(
    model: SpeedTestViewModel = koinViewModel(),
    analytics: InAppAnalytics = get(),
) {
    // collectAsState with no initial value is the StateFlow overload, so the first frame uses the
    // flow's current value and each later emission triggers recomposition.
    val state by model.uiState.collectAsState()

    // Keyed on testMode, this runs on first composition and again every time testMode changes, so
    // one visit to the screen can log several completion events.
    LaunchedEffect(state.testMode) {
        analytics.logEvent {
            add("Speed_test_complete")
        }
    }

    // Keyed on Unit, this sends OnSetupResultScreen once each time the screen enters composition;
    // leaving the screen and returning sends it again.
    LaunchedEffect(Unit) {
        model.setEvent(SpeedTestContract.Event.OnSetupResultScreen)
    }
    // The typography is turned into a SpanStyle so it can style pieces of the annotated string in
    // the footer.
    val secondTitle = MaterialTheme.typography.bodySmall.toSpanStyle()

    // verticalScroll lets the whole screen scroll when the banner, grid and footer are taller than
    // the available height; children are placed from the top, 24 dp apart.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Arguments are positional. percent is formatted into the users string resource.
        AppStatusBar(
            stringResource(com.garnolia.theme.R.string.users, state.percent),
            appleColor,
            stringResource(com.garnolia.theme.R.string.network_speed_is_faster_than),
            painterResource(R.drawable.rocketicon),
            baliHaiColor.copy(0.1f),
            phoneStatusSecureGradientBackground,
            phoneStatusSecureGradient
        )
        // Two rows of two tiles form the metrics grid, with 8 dp between the rows and 24 dp of
        // padding on each side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each tile uses weight(1f), so the two tiles in a row split equally the width left
            // after the 8 dp gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                // Only the outer corner of each tile is rounded (top-start here, then top-end,
                // bottom-start and bottom-end), so the four tiles together look like one rounded
                // block; background comes before padding, so the 16 dp padding sits inside the
                // tinted area.
                Column(
                    Modifier
                        .weight(1f)
                        .background(
                            tiberColor.copy(0.8f), shape = RoundedCornerShape(
                                topStart = 16.dp,
                            )
                        )
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(com.garnolia.theme.R.string.download),
                        style = MaterialTheme.typography.bodySmall
                    )
                    // In the download tile the icon comes before the value; the upload tile
                    // mirrors this by putting its icon after the value.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.download_icon),
                            contentDescription = null
                        )
                        // All four metric values go through this same helper, so changing it
                        // changes every tile at once.
                        TextWithZeroSplit(state.downloadSpeed)
                    }
                    Text(
                        text = stringResource(com.garnolia.theme.R.string.mbps),
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // Same layout as the download tile except for the rounded top-end corner.
                Column(
                    Modifier
                        .weight(1f)
                        .background(
                            tiberColor.copy(0.8f), shape = RoundedCornerShape(
                                topEnd = 16.dp,
                            )
                        )
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(com.garnolia.theme.R.string.upload),
                        style = MaterialTheme.typography.bodySmall
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TextWithZeroSplit(state.uploadSpeed)
                        Image(
                            painter = painterResource(R.drawable.upload_icon),
                            contentDescription = null
                        )

                    }
                    Text(
                        text = stringResource(com.garnolia.theme.R.string.mbps),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // The second row holds ping and jitter, both shown in milliseconds, with the same
            // spacing and weights as the speed row.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                // The rounded bottom-start corner closes the left side of the grid; unlike the
                // speed tiles, the value here has no icon row around it.
                Column(
                    Modifier
                        .weight(1f)
                        .background(
                            tiberColor.copy(0.8f), shape = RoundedCornerShape(
                                bottomStart = 16.dp,
                            )
                        )
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(com.garnolia.theme.R.string.ping),
                        style = MaterialTheme.typography.bodySmall
                    )
                    TextWithZeroSplit(state.ping)
                    Text(
                        text = stringResource(com.garnolia.theme.R.string.ms),
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // The bottom-end corner completes the grid's rounded outline.
                Column(
                    Modifier
                        .weight(1f)
                        .background(
                            tiberColor.copy(0.8f),
                            shape = RoundedCornerShape(bottomEnd = 16.dp)
                        )
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(com.garnolia.theme.R.string.jitter),
                        style = MaterialTheme.typography.bodySmall
                    )
                    TextWithZeroSplit(state.jitter)
                    Text(
                        text = stringResource(com.garnolia.theme.R.string.ms),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
        // The footer holds the last test time, a hint, and the rerun and rate actions, spaced 16
        // dp apart with 24 dp below.
        Column(
            modifier = Modifier.padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(R.drawable.speed), contentDescription = null)
            // Builds two lines in one Text: a fixed white heading, then lastResultTime in appleColor,
            // split by the newline.
            val text = buildAnnotatedString {
                withStyle(style = secondTitle.copy(color = Color.White)) { append("NETWORK WAS TESTED") }
                append("\n")
                // lastResultTime is shown exactly as the state holds it; this screen does no
                // formatting of it.
                withStyle(style = secondTitle.copy(color = appleColor)) { append(state.lastResultTime) }
            }
            Text(text = text, textAlign = TextAlign.Center)
            Text(
                text = "TEST AGAIN TO GET MORE PRECISE RESULTS",
                style = MaterialTheme.typography.bodySmall
            )
            // A click first logs one analytics event with two entries and then sends
            // OnClickStartTestAgain; the screen itself neither navigates nor resets any state.
            Button(
                onClick = {
                    analytics.logEvent {
                        add("netw-test")
                        add("start_again")
                    }
                    model.setEvent(SpeedTestContract.Event.OnClickStartTestAgain)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                shape = RoundedCornerShape(8.dp),
                contentPadding = PaddingValues(vertical = 16.dp, horizontal = 24.dp),
                content = startTestAgainContent
            )
            // RateAppButton takes no arguments, so the rating action it triggers is defined wholly
            // inside it.
            RateAppButton()
        }
    }
}

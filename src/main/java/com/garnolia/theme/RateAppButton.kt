/*
 * Offers an in-app rating. RateAppButton shows an outlined button only once AppReviewManager holds
 * review info, and tapping it opens RateAppDialog through local state. The dialog lets the user
 * pick one to five stars and logs each step to InAppAnalytics under rate_app. On confirm it closes
 * and, for a four- or five-star choice, asks the manager to launch the review flow from the
 * hosting Activity. Every way of closing goes through onDismissRequest, which clears the flag held
 * by RateAppButton.
 */
package com.garnolia.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.common.manager.AppReviewManager
import org.koin.androidx.compose.get

val rateAppOutlinedLabel: @Composable RowScope.() -> Unit = { Text("RATE THE APP") }

val rateAppButtonLabel: @Composable RowScope.() -> Unit = {
    Text("RATE THE APP")
}

val maybeLaterLabel: @Composable RowScope.() -> Unit = {
    Text("MAYBE LATER")
}

@Composable
fun RateAppButton(
        manager: AppReviewManager = get()
) {
    // collectAsState with no initial value starts from the StateFlow's current value, so
    // reviewInfo is whatever the manager holds right now, and it can be null.
    val reviewInfo by manager.reviewInfo.collectAsState()
    var showRateAppDialog by remember { mutableStateOf(false) }

    // The dialog opens in its own window, so composing it before the button does not change the
    // button's layout.
    if (showRateAppDialog) {
        RateAppDialog(
                onDismissRequest = {
                    showRateAppDialog = false
                }
        )
    }

    // While reviewInfo is null the button is not drawn. An open dialog stays up, because it
    // depends only on showRateAppDialog.
    if (reviewInfo != null) {
        OutlinedButton(
                onClick = {
                    showRateAppDialog = true
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                        containerColor = PickledBluewoodColor,
                        contentColor = Color.White
                ),
                border = BorderStroke(1.dp, FiordColor),
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp)
        ) {
            Text("Rate app on Google Play", textAlign = TextAlign.Center)
        }
    }
}

@Composable
fun RateAppDialog(
        analytics: InAppAnalytics = get(),
        manager: AppReviewManager = get(),
        onDismissRequest: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // This is null when the context is not an Activity. In that case the confirm button still logs
    // and closes, but no review flow starts.
    val activity = context as? Activity

    // Logs the bare rate_app event once each time the dialog enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        analytics.logEvent {
            add("rate_app")
        }
    }

    // Holds a zero-based star index from 0 to 4. It starts at 0, so the first star is lit, and
    // confirming without a tap logs rating 1.
    var selectedRating by remember { mutableStateOf(0) }
    val starMaxCount = 5

    // A back press or an outside tap calls onDismissRequest without logging any event, unlike the
    // maybe-later button. Setting usePlatformDefaultWidth to false lets the column fill the window
    // width.
    Dialog(
            onDismissRequest = { onDismissRequest() },
            properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = false,
            )
    ) {
        // The padding before background leaves a 24 dp margin outside the rounded panel, and the
        // padding after it insets the content inside the panel.
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp)
                        .background(
                                tiberColor,
                                RoundedCornerShape(16.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 32.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                        text = "If you enjoy using this app, would you mind taking a moment to rate it?\nThanks for your support!",
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                )

                Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                ) {
                    repeat(starMaxCount) {
                        // it is the zero-based star index. A tap stores it and logs it plus one,
                        // so the fourth star is saved as 3 and logged as 4.
                        IconButton(
                                onClick = {
                                    selectedRating = it
                                    analytics.logEvent {
                                        add("rate_app")
                                        add("change")
                                        add(it + 1)
                                    }
                                },
                                modifier = Modifier.size(56.dp),
                        ) {
                            // Stars up to and including the selected index are amber and the rest
                            // are SanJuan; selecting index 2 lights the first three.
                            Image(
                                    painter = painterResource(R.drawable.baseline_star_24),
                                    contentDescription = null,
                                    modifier = Modifier.size(56.dp),
                                    colorFilter = ColorFilter.tint(
                                            if (it <= selectedRating) amberColor else SanJuan
                                    )
                            )
                        }
                    }
                }
            }

            Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
            ) {
                // Confirm logs the chosen rating first and then closes the dialog, so the rating
                // is recorded whether or not a review flow follows.
                Button(
                        onClick = {
                            analytics.logEvent {
                                add("rate_app")
                                add("select")
                                add(selectedRating + 1)
                            }
                            onDismissRequest()
                            if (selectedRating in (starMaxCount - 2) ..< starMaxCount) {
                                // The range is 3 until 5, so only indices 3 and 4 (four or five
                                // stars) launch the review flow; lower ratings just close the
                                // dialog.
                                activity?.let {
                                    manager.launchReviewFlow(it)
                                }
                            }
                        },
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp),
                        shape = RoundedCornerShape(8.dp),
                        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp)
                ) {
                    Text("Rate app", textAlign = TextAlign.Center)
                }

                // Logs maybe_later with no rating, then makes the same onDismissRequest call as a
                // back press.
                TextButton(
                        onClick = {
                            analytics.logEvent {
                                add("rate_app")
                                add("maybe_later")
                            }
                            onDismissRequest()
                        },
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.textButtonColors(
                                contentColor = Color.White
                        ),
                        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp)
                ) {
                    Text("Maybe later", textAlign = TextAlign.Center)
                }
            }
        }
    }
}

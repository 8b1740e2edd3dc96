/*
 * Renders the screen shown while the ad blocker is active as one vertically scrolling column: a
 * title, an image, a line about blocked ads, and up to three buttons. State comes from the
 * ViewModel's uiState flow, and each button only sends a contract event to that ViewModel, which
 * decides what follows. The premium button appears only while the state reports no subscription.
 * One analytics event is logged when the screen enters composition.
 */
package com.garnolia.adblocker_ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.adblocker_core.AdBlockerContract
import com.garnolia.adblocker_core.AdBlockerViewModel
import com.garnolia.theme.R
import com.garnolia.theme.appleColor
import com.garnolia.theme.drawCircleAroundView
import com.garnolia.theme.rateAppOutlinedLabel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext

/**
 * The page shown while the ad blocker is on: Deactivate, Get premium (without a subscription) and
 * Rate app.
 */
@Composable
fun AdBlockerStatistics(
    model: AdBlockerViewModel = koinViewModel(),
    analytics: InAppAnalytics = remember { GlobalContext.get().get() }
) {
    // collectAsState recomposes on each uiState emission, so the subscription check below follows
    // the ViewModel without extra wiring.
    val state by model.uiState.collectAsState()
    // Keyed on Unit, so the event is logged once per entry into composition rather than on every
    // recomposition; leaving the screen and coming back logs it again.
    LaunchedEffect(Unit) {
        analytics.logEvent("AdBlocker_active")
    }
    // verticalScroll lets the content scroll when the screen is shorter than the column;
    // spacedBy(16.dp, Alignment.Top) stacks items from the top with 16 dp gaps, and the horizontal
    // 24 dp padding sits inside the scroll area.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp),
        Arrangement.spacedBy(16.dp, Alignment.Top),
        Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.adblocker),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge
        )
        // contentDescription is null, so accessibility services skip the picture; the circle
        // behind it uses appleColor at 10 percent alpha.
        Image(
            painterResource(com.garnolia.adblocker_ui.R.drawable.blockads_trackers),
            null,
            Modifier.drawCircleAroundView(appleColor.copy(0.1f))
        )
        Text(
            stringResource(R.string.ads_blocked),
            color = appleColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // Hidden once the state reports a subscription; the rate and deactivate buttons below are
        // always shown.
        if (!state.userHasSubscription) {
            Button(
                onClick = { model.setEvent(AdBlockerContract.Event.OnClickGetPremium) },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
            ) { Text(stringResource(R.string.get_premium)) }
        }
        // The label comes from the theme as a ready-made content lambda rather than a Text built
        // here.
        OutlinedButton(
            onClick = { model.setEvent(AdBlockerContract.Event.OnClickRateApp) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
            content = rateAppOutlinedLabel
        )
        // The 24 dp bottom padding keeps the last button off the end of the scroll area.
        TextButton(
            onClick = { model.setEvent(AdBlockerContract.Event.OnClickDeactivateAdBlocker) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            contentPadding = PaddingValues(16.dp)
        ) { Text(stringResource(R.string.deactivate)) }
    }
}

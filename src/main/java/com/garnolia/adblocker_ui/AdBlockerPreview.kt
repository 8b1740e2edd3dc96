/*
 * Compose screen that offers an ad blocker and walks the user through granting the system
 * write-settings permission before it is turned on. AdBlockerPreview collects uiState from
 * AdBlockerViewModel, sends the view model events through setEvent when buttons are tapped, and
 * logs analytics events. While state.showPermissionDialog is true, a dialog is laid over the
 * screen; its switch and OKAY button open the system's manage-write-settings page for this
 * package. A lifecycle observer then sends the activate event when the screen resumes with the
 * permission granted. BrowserRow draws one icon-and-label line of the browser list.
 */
package com.garnolia.adblocker_ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.adblocker_core.AdBlockerContract
import com.garnolia.adblocker_core.AdBlockerViewModel
import com.garnolia.theme.AnimatedSwitch
import com.garnolia.theme.R
import com.garnolia.theme.baliHaiColor
import com.garnolia.theme.drawCircleAroundView
import com.garnolia.theme.rhinoColor
import com.garnolia.theme.tiberColor
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext

/**
 * The view model comes from Koin's Compose helper, and analytics is fetched from the global Koin
 * container inside remember, so the lookup is not repeated on recomposition; callers may pass
 * their own instances instead.
 */
@Composable
fun AdBlockerPreview(
    model: AdBlockerViewModel = koinViewModel(),
    analytics: InAppAnalytics = remember { GlobalContext.get().get() }
) {
    // Null when the hosting context is not an Activity, and then the safe calls below skip
    // starting the settings screen.
    val activity = LocalContext.current as? Activity
    // collectAsState recomposes this screen on each new state from the view model, which is what
    // shows or hides the permission dialog.
    val state by model.uiState.collectAsState()
    // Keyed on Unit, so the event is logged once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        analytics.logEvent("AdBloker_inactive")
    }
    val lifeCycle = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so if the owner changes, onDispose removes the old observer
    // before a new one is registered.
    DisposableEffect(lifeCycle) {
        // Activate the blocker once the user comes back with the write-settings permission granted
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && Settings.System.canWrite(activity)) {
                model.setEvent(AdBlockerContract.Event.OnClickActivateAdBlocker)
            }
        }
        // The observer is added only if the permission is missing when the effect runs. For
        // example, the user taps OKAY, grants the permission in settings and comes back; ON_RESUME
        // fires, canWrite is now true, and the activate event is sent. While it stays registered,
        // each later resume repeats that check.
        if (!Settings.System.canWrite(activity))
            lifeCycle.lifecycle.addObserver(observer)
        onDispose {
            lifeCycle.lifecycle.removeObserver(observer)
        }
    }
    // The dialog and its LaunchedEffect exist only while the flag is true, so the permission event
    // is logged each time the dialog enters composition again.
    if (state.showPermissionDialog) {
        LaunchedEffect(Unit) {
            analytics.logEvent("AdBlocker_permission")
        }
        // An empty onDismissRequest means back presses and outside taps do nothing; the dialog
        // goes away only when the view model clears showPermissionDialog.
        Dialog(
            onDismissRequest = {}
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(rhinoColor, RoundedCornerShape(16.dp))
            ) {
                Text(
                    "FIND OUT MIX VPN IN APPS LIST\nAND GRANT PERMISSION\nTO ACTIVATE THE AD BLOCKER",
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Row(
                    Modifier
                        .background(tiberColor.copy(0.8f))
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    Alignment.CenterVertically
                ) {
                    // The logo comes from this module's own R class, while the other string
                    // resources come from the imported theme R.
                    Image(painterResource(com.garnolia.adblocker_ui.R.drawable.logotop), null)
                    Text(
                        "MixVPN",
                        Modifier.weight(1f),
                        color = Color.White,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // The switch is drawn in the off state, and its callback only opens the
                    // settings page without sending any event, so the dialog stays up after
                    // returning.
                    AnimatedSwitch(
                        false,
                        {
                            // The "package" scheme URI built from packageName points the settings
                            // screen at this app's own entry.
                            activity?.startActivity(
                                Intent(
                                    Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                    Uri.fromParts("package", activity.packageName, null)
                                )
                            )
                        }
                    )
                }
                // Unlike the switch, this button opens settings and then asks the view model to
                // hide the dialog.
                TextButton(
                    onClick = {
                        activity?.startActivity(
                            Intent(
                                Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.fromParts("package", activity.packageName, null)
                            )
                        )
                        model.setEvent(AdBlockerContract.Event.OnClickHideDialig)
                    },
                    modifier = Modifier.align(Alignment.End),
                    contentPadding = PaddingValues(16.dp)
                ) { Text("OKAY", style = MaterialTheme.typography.bodyLarge) }
            }
        }
    }
    // The main content scrolls vertically because the headline, image, card and button can be
    // taller than the screen.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        Arrangement.spacedBy(16.dp, Alignment.Top),
        Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.block_ads_trackers),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge
        )
        Image(
            painterResource(com.garnolia.adblocker_ui.R.drawable.blockads_trackers),
            null,
            Modifier.drawCircleAroundView(baliHaiColor.copy(0.1f))
        )
        Text(
            stringResource(R.string.browse_faster_without_distractions_available_for_all_browsers),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
        // Modifier order matters here: the first padding leaves a 24dp margin outside the rounded
        // background, and the padding after it adds 24dp of space inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .background(tiberColor.copy(0.8f), RoundedCornerShape(16.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BrowserRow(
                painterResource(com.garnolia.adblocker_ui.R.drawable.google_chrome_icon__february_2022_),
                stringResource(R.string.remove_chrome_ads)
            )
            BrowserRow(
                painterResource(com.garnolia.adblocker_ui.R.drawable.opera_2015_logo),
                stringResource(R.string.remove_opera_ads)
            )
            BrowserRow(
                painterResource(com.garnolia.adblocker_ui.R.drawable.yandex_browser_logo),
                stringResource(R.string.remove_yandex_ads)
            )
        }
        // Sends the same activate event that the resume observer sends; the view model decides
        // what follows, for example whether to raise the permission dialog.
        Button(
            onClick = { model.setEvent(AdBlockerContract.Event.OnClickActivateAdBlocker) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
            shape = RoundedCornerShape(8.dp),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
        ) { Text(stringResource(R.string.activate_free_ad_blocker)) }
    }
}

/**
 * Draws one line of the browser list: a 40dp icon, then a label that fills the remaining width.
 */
@Composable
fun BrowserRow(
    painter: Painter,
    text: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        // weight(1f) gives the label all the width left after the icon and the 16dp gap, so long
        // text wraps instead of pushing the row wider.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = Color.White,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

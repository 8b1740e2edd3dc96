/*
 * Draws the main dashboard: a status header with an earn-time button, a two-by-two grid of tiles
 * for VPN, ad blocker, screen test and speed test, and a terms footer. Data flows one way:
 * DashboardViewModel exposes uiState, which is collected as Compose state, and every tile reads
 * its flags and labels from that snapshot. User actions flow back only as DashboardContract events
 * passed to model.setEvent, so the view model decides what a tap leads to. On entering
 * composition, one-shot effects show the ad banner and bottom bar, request ads info and server
 * status, and log an analytics event. Tile dimensions are derived at runtime from the measured
 * size of the grid area.
 */
package com.garnolia.vpn.ui.screens.dashboard

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.base.AppNavigator
import com.garnolia.base.AppUIManager
import com.garnolia.theme.AppStatusBar
import com.garnolia.theme.CustomSwitch
import com.garnolia.theme.EarnTimeButton
import com.garnolia.theme.R
import com.garnolia.theme.TermsOfUseAndPrivacyPolicy
import com.garnolia.theme.amberColor
import com.garnolia.theme.appleColor
import com.garnolia.theme.baliHaiColor
import com.garnolia.theme.ceriseRed
import com.garnolia.theme.phoneStatusInsecureGradient
import com.garnolia.theme.phoneStatusInsecureGradientBackground
import com.garnolia.theme.phoneStatusSecureGradient
import com.garnolia.theme.phoneStatusSecureGradientBackground
import com.garnolia.theme.rhinoColor
import com.garnolia.theme.tickleMePinkColor
import com.garnolia.theme.tiberColor
import com.garnolia.theme.wildWatermelonColor
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable for the dashboard. Every dependency defaults to a Koin lookup, or koinViewModel
 * for the model, so the screen can be placed with no arguments while still accepting explicit
 * instances.
 */
@Composable
fun DashboardScreen(
    navigator: AppNavigator = get(),
    manager: AppUIManager = get(),
    model: DashboardViewModel = koinViewModel(),
    analytics: InAppAnalytics = get(),
) {
    val coroutineScope = rememberCoroutineScope()

    // Each tile's click only posts an event to the view model; this composable performs no
    // navigation itself, so routing rules live behind setEvent.
    val onNavigateToVpn = {
        model.setEvent(DashboardContract.Event.OnNavigateToVpnScreen)
    }

    val onNavigateToAdblocker = {
        model.setEvent(DashboardContract.Event.OnNavigateToAdBlockerScreen)
    }

    val onNavigateToScreenTestScreen = {
        model.setEvent(DashboardContract.Event.OnNavigateToScreenTestScreen)
    }

    val onNavigateToSpeedTestScreen = {
        model.setEvent(DashboardContract.Event.OnNavigateToSpeedTestScreen)
    }

    // Every new uiState emission recomposes the screen, so the header colours, the tile tints and
    // the texts all follow the latest state together.
    val state by model.uiState.collectAsState()

    // Keyed on Unit, each of these effects runs once when the screen enters composition, not on
    // recomposition. It runs again only if the screen leaves composition and later returns.
    LaunchedEffect(Unit) {
        manager.showAdBanner()
        manager.showBottomNavigation()
    }
    // The ads-info and server-status requests sit in separate effects, each in its own coroutine,
    // so neither one waits for the other to finish.
    LaunchedEffect(Unit) {
        model.setEvent(DashboardContract.Event.FetchAdsInfo)
    }
    LaunchedEffect(Unit) {
        model.setEvent(DashboardContract.Event.OnFetchServerStatus)
    }

    // Logs the screen view once per entry into composition, for the same reason as the effects
    // above.
    LaunchedEffect(Unit){
        analytics.logEvent("Main")
    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // A Box lets the earn-time button sit on top of the status bar. The button is aligned to
        // the bottom end and shifted 20dp down, so it hangs past the header's lower edge.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {

            // Every visual part of the header switches on the single vpnStatus flag. True selects
            // the secure text, icon and green tones, and false selects the insecure text, icon and
            // pink/red tones.
            AppStatusBar(
                title = if (state.vpnStatus) stringResource(R.string.secure) else stringResource(
                    R.string.insecure
                ),
                titleColor = if (state.vpnStatus) appleColor else tickleMePinkColor,
                caption = stringResource(R.string.phone_status),
                iconPainter = painterResource(
                    id = if (state.vpnStatus) com.garnolia.vpn.R.drawable.union_secure else com.garnolia.vpn.R.drawable.union_insecure
                ),
                circleColor = if (state.vpnStatus) appleColor.copy(alpha = 0.1f) else wildWatermelonColor.copy(
                    alpha = 0.1f
                ),
                backgroundGradient = if (state.vpnStatus) phoneStatusSecureGradientBackground else phoneStatusInsecureGradientBackground,
                bottomBorderGradient = if (state.vpnStatus) phoneStatusSecureGradient else phoneStatusInsecureGradient
            )

            EarnTimeButton(modifier = Modifier
                .offset(y = 20.dp)
                .align(Alignment.BottomEnd), onClickCallback = {
                if (it) {
                    model.setEvent(DashboardContract.Event.Earn30Minutes)
                }else{
                    model.setEvent(DashboardContract.Event.OnNavigateToVpnScreen)
                }
            })
        }

        // Measured size of the tile grid, used to split it into four equal buttons
        val size = remember { mutableStateOf(IntSize.Zero) }

        // The 8dp subtracted here equals the spacedBy gap between the two rows, so two
        // half-heights plus the gap fill the grid exactly. For example, a measured height of 400dp
        // gives 392dp and halves of 196dp, and 196 + 8 + 196 = 400.
        val height = with(LocalDensity.current) {
            size.value.height.toDp() - 8.dp
        }

        // The same arithmetic is applied to the width, using the 8dp horizontal gap between the
        // two tiles in each row.
        val width = with(LocalDensity.current) {
            size.value.width.toDp() - 8.dp
        }

        // Before the first measurement, size holds IntSize.Zero, so the tiles start without a
        // usable size. They get their real size on the recomposition triggered by onSizeChanged.
        val halfHeight = height / 2
        val halfWidth = width / 2

        // weight(1f) gives the grid all the height left between the header and the terms footer.
        // Because onSizeChanged comes after padding in the chain, it reports the area inside the
        // 24dp padding.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 24.dp, end = 24.dp, top = 24.dp)
                .onSizeChanged {
                    // Writing this state triggers a recomposition with the new halves. The grid's
                    // height comes from weight and its rows fill the width, so the measured size
                    // does not depend on the tile sizes and the update settles.
                    size.value = it
                },
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Arguments are positional: the secure flag, then country, ISO code and IP, which
                // are shown only while the flag is true.
                DashboardVpnButton(
                    Modifier.size(width = halfWidth, height = halfHeight),
                    state.vpnStatus,
                    state.connectedCountry,
                    state.connectedIso,
                    state.connectedIp,
                    onClick = onNavigateToVpn
                )
                DashboardAdblockerButton(
                    Modifier.size(width = halfWidth, height = halfHeight),
                    state.adBlockerStatus,
                    onClick = onNavigateToAdblocker
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                DashBoardScreenTestButton(
                    Modifier.size(width = halfWidth, height = halfHeight),
                    state.screenTestStatus,
                    state.screenTestTitle,
                    onClick = onNavigateToScreenTestScreen
                )
                // The last-test time is passed in its toString() form, so this tile shows whatever
                // text that value's type produces.
                DashBoardSpeedTestButton(
                    Modifier.size(width = halfWidth, height = halfHeight),
                    state.speedTestStatus,
                    state.speedTestLastTestTime.toString(),
                    onClick = onNavigateToSpeedTestScreen
                )
            }
        }

        TermsOfUseAndPrivacyPolicy()
    }
}


/**
 * VPN tile. The opt-in is needed for basicMarquee. Only the top-start corner is rounded, so the
 * four tiles, each rounding one outer corner, read together as one rounded square.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DashboardVpnButton(
    modifier: Modifier,
    isSecure: Boolean,
    connectedCountry: String,
    connectedIso: String,
    connectedIP: String,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(topStart = 16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = tiberColor.copy(alpha = 0.8f)),
        contentPadding = PaddingValues(vertical = 8.dp, horizontal = 8.dp),
        modifier = modifier,
    ) {

        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize()
        ) {

            Text(
                modifier = Modifier,
                text = stringResource(R.string.vpn),
                style = MaterialTheme.typography.bodySmall,
                color = baliHaiColor
            )

            // The icon is tinted rather than swapped: the same drawable shows in baliHaiColor when
            // secure and in rhinoColor when not.
            val icon = painterResource(id = com.garnolia.vpn.R.drawable.vpn_2)

            Image(
                modifier = Modifier.size(80.dp),
                painter = icon,
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    if (isSecure) baliHaiColor else rhinoColor
                )
            )
            // When secure, the tile shows the location as "ISO, country" and the IP beneath it.
            // Otherwise a single insecure-network label replaces both.
            if (isSecure) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier,
                        text = "$connectedIso, $connectedCountry",
                        style = MaterialTheme.typography.bodySmall,
                        color = appleColor,
                        textAlign = TextAlign.Center
                    )

                    // The IP text scrolls as a marquee when it is too wide for the tile, with a
                    // 100ms pause between loops.
                    Text(
                        modifier = Modifier.basicMarquee(repeatDelayMillis = 100),
                        text = connectedIP,
                        style = MaterialTheme.typography.bodySmall,
                        color = amberColor,
                        textAlign = TextAlign.Center
                    )

                }
            } else {
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.network_insecure),
                    style = MaterialTheme.typography.bodySmall,
                    color = tickleMePinkColor
                )
            }

            // The switch only reflects isSecure. Tapping it calls the same onClick as the tile
            // instead of toggling anything locally, so the state changes only when the view model
            // updates uiState.
            CustomSwitch(isSecure, onClick = { onClick() })
        }
    }
}

/**
 * Ad-blocker tile, with its top-end corner rounded. Its icon tint, status text colour and switch
 * all follow isAdBlocked.
 */
@Composable
fun DashboardAdblockerButton(
    modifier: Modifier,
    isAdBlocked: Boolean,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(topEnd = 16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = tiberColor.copy(alpha = 0.8f)),
        contentPadding = PaddingValues(vertical = 8.dp, horizontal = 8.dp),
        modifier = modifier
    ) {

        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize()
        ) {

            Text(
                modifier = Modifier,
                text = stringResource(R.string.adblocker),
                style = MaterialTheme.typography.bodySmall,
                color = baliHaiColor
            )

            val icon = painterResource(id = com.garnolia.vpn.R.drawable.adblock_2)

            Image(
                modifier = Modifier
                    .size(80.dp),
                painter = icon,
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    if (isAdBlocked) baliHaiColor else rhinoColor
                )
            )

            // The label text is the same in both states; only its colour signals whether ads are
            // being blocked.
            val stringInfo = stringResource(R.string.ads_blocked)

            Text(
                modifier = Modifier,
                text = stringInfo,
                style = MaterialTheme.typography.bodySmall,
                color = if (isAdBlocked) appleColor else tickleMePinkColor,
                textAlign = TextAlign.Center
            )

            // As on the VPN tile, the switch forwards to the tile's handler and holds no state of
            // its own.
            CustomSwitch(isAdBlocked, onClick = { onClick() })
        }
    }
}

/**
 * Screen-test tile, with its bottom-start corner rounded and taller vertical padding than the top
 * row. lastTestInfo is shown as given, coloured by isTested.
 */
@Composable
fun DashBoardScreenTestButton(
    modifier: Modifier,
    isTested: Boolean,
    lastTestInfo: String,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(bottomStart = 16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = tiberColor.copy(alpha = 0.8f)),
        contentPadding = PaddingValues(vertical = 16.dp, horizontal = 8.dp),
        modifier = modifier

    ) {

        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize()
        ) {

            Text(
                modifier = Modifier,
                text = stringResource(R.string.screen_test),
                style = MaterialTheme.typography.bodySmall,
                color = baliHaiColor
            )

            val icon = painterResource(id = com.garnolia.vpn.R.drawable.screen_2)

            Image(
                modifier = Modifier
                    .size(80.dp),
                painter = icon,
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    if (isTested) baliHaiColor else rhinoColor
                )
            )

            Text(
                modifier = Modifier,
                text = lastTestInfo,
                style = MaterialTheme.typography.bodySmall,
                color = if (isTested) appleColor else tickleMePinkColor,
                textAlign = TextAlign.Center
            )

            // The inner Test button calls the same onClick as the whole tile. Its colours flip
            // with isTested: a green fill with white text, or a red fill with black text.
            Button(
                onClick = { onClick() },
                shape = RoundedCornerShape(size = 8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isTested) appleColor else ceriseRed,
                    contentColor = if (isTested) Color.White else Color.Black
                ),
                contentPadding = PaddingValues(vertical = 4.dp, horizontal = 20.dp)
            ) {

                Text(text = stringResource(R.string.test))

            }
        }
    }
}

/**
 * Speed-test tile, laid out like the screen-test tile but with its bottom-end corner rounded. It
 * shares the same tint, text colour and Test-button rules.
 */
@Composable
fun DashBoardSpeedTestButton(
    modifier: Modifier,
    isTested: Boolean,
    lastTestInfo: String,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(bottomEnd = 16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = tiberColor.copy(alpha = 0.8f)),
        contentPadding = PaddingValues(vertical = 16.dp, horizontal = 8.dp),
        modifier = modifier
    ) {

        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize()
        ) {

            Text(
                modifier = Modifier,
                text = stringResource(R.string.speed_test),
                style = MaterialTheme.typography.bodySmall,
                color = baliHaiColor
            )

            val icon = painterResource(id = com.garnolia.vpn.R.drawable.speed_2)

            Image(
                modifier = Modifier
                    .size(80.dp),
                painter = icon,
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    if (isTested) baliHaiColor else rhinoColor
                )
            )

            Text(
                modifier = Modifier,
                text = lastTestInfo,
                style = MaterialTheme.typography.bodySmall,
                color = if (isTested) appleColor else tickleMePinkColor,
                textAlign = TextAlign.Center
            )

            // This is the same nested button as on the screen-test tile: either tap path posts the
            // tile's single navigation event.
            Button(
                onClick = { onClick() },
                shape = RoundedCornerShape(size = 8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isTested) appleColor else ceriseRed,
                    contentColor = if (isTested) Color.White else Color.Black
                ),
                contentPadding = PaddingValues(vertical = 4.dp, horizontal = 20.dp)
            ) {

                Text(text = stringResource(R.string.test))
            }
        }
    }
}


/**
 * Centres a single line of text in all the space it is given. It is useful as a filler wherever a
 * screen body is needed.
 */
@Composable
fun ScreenStub(text: String) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text)
    }
}

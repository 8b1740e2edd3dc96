/*
 * Shows the VPN screen: a connection-status area with an earn-time button above a server list
 * whose look follows the view model's server-list state. On entry, one-shot effects show the ad
 * banner and bottom navigation, start relaying view-model effects as toasts, send OnReturnToPage
 * and log one analytics event. All user actions go back to the view model as VpnScreenContract
 * events through setEvent, and the screen redraws from uiState.
 */
package com.garnolia.vpn_ui

import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.base.AppUIManager
import com.garnolia.theme.Add30MinutesButton
import com.garnolia.theme.NetworkIssue
import com.garnolia.theme.R
import com.garnolia.vpn_core.ServerListState
import com.garnolia.vpn_core.VpnScreenContract
import com.garnolia.vpn_core.VpnScreenViewModel
import com.garnolia.vpn_core.model.ServerInfoDomainModel
import com.garnolia.vpn_core.model.VpnStatus
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@Composable
fun VpnScreen(
    model: VpnScreenViewModel = koinViewModel(),
    manager: AppUIManager = get(),
    analytics: InAppAnalytics = get(),
) {
    // LaunchedEffect with a Unit key runs once when the screen enters composition and is not
    // restarted on recomposition.
    LaunchedEffect(Unit) {
        manager.showAdBanner()
        manager.showBottomNavigation()
    }
    val activity = LocalContext.current

    // collect suspends for as long as the screen stays composed, so each effect emitted in that
    // time becomes a long toast, and the collection is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        model.effect.onEach { event ->
            when (event) {
                is VpnScreenContract.Effect.ShowToastMessage ->
                    Toast.makeText(activity, event.message, Toast.LENGTH_LONG).show()
            }
        }.collect()
    }

    val uiState by model.uiState.collectAsState()
    val permission: Boolean = uiState.showPermissionDialog

    // The dialog is shown only while uiState keeps the flag set; dismissing it sends
    // OnHidePermissionDialog to the view model.
    if (permission) {
        PermissionDialog {
            model.setEvent(VpnScreenContract.Event.OnHidePermissionDialog)
        }
    }

    LaunchedEffect(Unit) {
        model.setEvent(VpnScreenContract.Event.OnReturnToPage)
    }

    // Reading uiState inside derivedStateOf makes the sort rerun when the state changes. Connected
    // servers come first, then available ones. sortedWith is stable, so ties keep their order: [A
    // unavailable, B available, C connected] becomes C, B, A.
    val serverList by remember {
        derivedStateOf {
            uiState.serverList.sortedWith(
                compareByDescending(ServerInfoDomainModel::isConnected)
                    .thenByDescending(ServerInfoDomainModel::isAvailable)
            )
        }
    }

    // The status is read once at first composition, so later status changes in this visit are not
    // logged.
    LaunchedEffect(Unit) {
        analytics.logEvent {
            add("VPN")
            when (uiState.vpnServiceStatus) {
                VpnStatus.Connected -> add("active")
                VpnStatus.Connecting -> add("connecting")
                VpnStatus.Disabled -> add("disabled")
                VpnStatus.Disconnecting -> add("disconnecting")
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // zIndex draws this box above the list, so the button, pushed 20dp down, stays on top
        // where it overlaps the list.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(100f),
            contentAlignment = Alignment.TopCenter
        ) {
            // Animates between views whenever the connection status changes.
            AnimatedContent(
                targetState = uiState.vpnServiceStatus,
                label = stringResource(R.string.vpn_connection),
                content = `ComposableSingletons$VpnScreenKt`.lambda_1
            )
            Add30MinutesButton(
                modifier = Modifier
                    .offset(y = 20.dp)
                    .align(Alignment.BottomEnd)
            ) {
                model.setEvent(VpnScreenContract.Event.OnClickEarnTime)
            }
        }

        // weight(1f) gives the list all the height left below the status box.
        AnimatedContent(
            targetState = uiState.serverListState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            label = "SERVER LIST"
        ) { targetState ->
            when (targetState) {
                // Idle draws nothing.
                ServerListState.Idle -> {}

                ServerListState.Loading ->
                    LoadingState()

                ServerListState.Success ->
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(
                            4.dp,
                            Alignment.CenterVertically
                        )
                    ) {
                        // Items are keyed by id, so ids must be unique within the list, because
                        // LazyColumn rejects duplicate keys. The first and last flags are computed
                        // from the sorted list; with a single server, both are true.
                        itemsIndexed(
                            items = serverList,
                            key = { _, item -> item.id }
                        ) { index, item ->
                            ServerInfoRow2(
                                item,
                                index == 0,
                                serverList.lastIndex == index,
                                onItemClicked = {
                                    model.setEvent(
                                        VpnScreenContract.Event.OnItemClicked(
                                            item
                                        )
                                    )
                                }
                            )
                        }
                    }

                // Retrying from the error view asks the view model to reload the server list.
                ServerListState.Error ->
                    NetworkIssue {
                        model.setEvent(VpnScreenContract.Event.OnReloadServerList)
                    }
            }
        }
    }
}

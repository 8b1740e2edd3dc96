/*
 * Drives a VPN server-list screen: events from handleEvent are routed to connect, reconnect,
 * disconnect, locked-server and earn-time flows, each run in viewModelScope and written into one
 * State through setState. Before the start use case runs, the chosen server is stored in
 * VpnPreferences, and updateServerStatus later reads that stored id back to mark which list item
 * is loading or connected. saveState copies the screen state into inMemoryCache, and
 * OnReturnToPage restores it, starts the status and remaining-time collectors again and loads the
 * server list if it is still empty. Connect and reconnect each cancel the other's job before
 * launching, so a newer attempt replaces an older one.
 */
package com.garnolia.vpn_core

import androidx.lifecycle.viewModelScope
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.base.BaseViewModel
import com.garnolia.base.InterstitialShowManager
import com.garnolia.base.WaiterInterstitialShowManager
import com.garnolia.common.manager.TimerManager
import com.garnolia.common.manager.WatchAdsDialogManager
import com.garnolia.common.manager.WatchAdsState
import com.garnolia.common.use_case.Add30MinutesRemainingTimeUseCase
import com.garnolia.vpn_core.data.VpnPreferences
import com.garnolia.vpn_core.model.ServerInfoDomainModel
import com.garnolia.vpn_core.model.VpnStatus
import com.garnolia.vpn_core.use_case.GetServerListUseCase
import com.garnolia.vpn_core.use_case.GetVpnServiceStatusUseCase
import com.garnolia.vpn_core.use_case.StartVpnUseCase
import com.garnolia.vpn_core.use_case.StopVpnUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Every buildRequest call here passes null except the start request, which takes the chosen
 * server.
 */
class VpnScreenViewModel(
    private val getServerListUseCase: GetServerListUseCase,
    private val startVpnUseCase: StartVpnUseCase,
    internal val stopVpnUseCase: StopVpnUseCase,
    private val getVpnServiceStatusUseCase: GetVpnServiceStatusUseCase,
    private val vpnPreferences: VpnPreferences,
    private val timerManager: TimerManager,
    private val addRemainingTimeUseCase: Add30MinutesRemainingTimeUseCase,
    internal val watchAdsDialogManager: WatchAdsDialogManager,
    internal val inAppAnalytics: InAppAnalytics,
    private val interstitialShowManager: InterstitialShowManager,
    private val waiterInterstitialShowManager: WaiterInterstitialShowManager,
    internal val inMemoryCache: InMemoryCache
) : BaseViewModel<VpnScreenContract.Event, VpnScreenContract.State, VpnScreenContract.Effect>() {
    /**
     * Each new connect or reconnect cancels all three handles first, so another tap abandons an
     * attempt still waiting for an ad, the permission dialog or the old tunnel's shutdown.
     */
    private var connectionJob: Job? = null
    private var disconnectingJob: Job? = null
    private var reconnectingJob: Job? = null

    /**
     * The list starts Idle and empty, with the tunnel taken as Disabled, until OnReturnToPage or
     * OnReloadServerList starts the loads.
     */
    override fun createInitialState(): VpnScreenContract.State {
        return VpnScreenContract.State(
            serverListState = ServerListState.Idle,
            serverList = emptyList(),
            vpnServiceStatus = VpnStatus.Disabled,
            showPermissionDialog = false,
            isConnected = false,
        )
    }

    override fun handleEvent(event: VpnScreenContract.Event) {
        when (event) {
            is VpnScreenContract.Event.OnClickConnectVpn -> onClickConnectToVpn(event.server)
            is VpnScreenContract.Event.OnClickDisconnectVpn -> tryToDisconnectVpn()
            // A reload does nothing once a list is held, because fetchServerList returns early on
            // a non-empty list.
            VpnScreenContract.Event.OnReloadServerList -> fetchServerList()
            VpnScreenContract.Event.OnHidePermissionDialog -> onHidePermissionDialog()
            VpnScreenContract.Event.OnClickEarnTime -> earn30Minutes()
            is VpnScreenContract.Event.OnClickLockedServer -> onClickLockedServer(event.server)
            is VpnScreenContract.Event.OnItemClicked -> onItemClicked(event.item)
            VpnScreenContract.Event.OnReturnToPage -> onReturnToPage()
        }
    }

    /**
     * The state argument is not read; a copy of currentState is stored, and onReturnToPage puts it
     * back.
     */
    override fun saveState(state: VpnScreenContract.State) {
        inMemoryCache.vpnScreenState = currentState.copy()
    }

    /**
     * The cache is restored before the loads, so if it held a non-empty list, fetchServerList
     * skips fetching.
     */
    private fun onReturnToPage() {
        inMemoryCache.vpnScreenState?.let { cachedState ->
            setState { cachedState }
        }
        onFetchVpnStatus()
        onFetchRemainingTime()
        fetchServerList()
    }

    /**
     * For example, an available and connected item disconnects, an available item that is not
     * connected goes to the connect dispatch, and an unavailable item goes to the locked-server
     * flow.
     */
    private fun onItemClicked(item: ServerInfoDomainModel) {
        if (item.isAvailable) {
            if (item.isConnected) {
                tryToDisconnectVpn()
            } else {
                onClickConnectToVpn(item)
            }
        } else {
            onClickLockedServer(item)
        }
    }

    private fun tryToConnectVpn(server: ServerInfoDomainModel) {
        connectionJob?.cancel()
        disconnectingJob?.cancel()
        reconnectingJob?.cancel()
        connectionJob = viewModelScope.launch {
            val startedState = currentState.serverListState
            val startedList = currentState.serverList
            // Without a loaded, non-empty list the attempt ends silently, with no state change or
            // effect.
            if (startedState != ServerListState.Success) return@launch
            if (startedList.isEmpty()) return@launch
            // first() takes only the current value; at 0 or below an ad is shown and 30 minutes
            // are added, and since watchAds resumes the same way on success and failure, the
            // connection goes on either way.
            val remainingTime = timerManager.remainingTimeFlow.first()
            if (remainingTime <= 0) {
                watchAds()
                addRemainingTimeUseCase.buildRequest(null).collect()
            }
            val shouldRequest = vpnPreferences.getIsShowPermissionRequest()
            if (shouldRequest) {
                setState(ConnectingStateUpdate)
                // Suspends until the state matches NoPermissionDialogShown, and only then records
                // that the request was shown.
                uiState.first(NoPermissionDialogShown)
                vpnPreferences.setWasShownPermissionRequest()
            }
            // These must be stored before starting, because updateServerStatus finds the item to
            // update by the stored id.
            vpnPreferences.setServerId(server.id)
            vpnPreferences.setServerCountry(server.country)
            vpnPreferences.setServerIso(server.iso)
            vpnPreferences.setServerRealIp(server.realIp)
            // Loading is emitted first; the item's progress follows the tunnel's status
            // (onFetchVpnStatus), and only an error of the start is acted on here.
            startVpnUseCase.buildRequest(server)
                .onStart(EmitLoadingState)
                .collect(TryToConnectResultCollector(this@VpnScreenViewModel))
        }
    }

    private fun tryToReconnectVpn(server: ServerInfoDomainModel) {
        connectionJob?.cancel()
        disconnectingJob?.cancel()
        reconnectingJob?.cancel()
        reconnectingJob = viewModelScope.launch(Dispatchers.Default) {
            // Launched as a child, so the stop runs alongside the wait below and is cancelled
            // together with reconnectingJob.
            launch { stopVpnUseCase.buildRequest(null).collect() }
            // Give the running connection up to 3 seconds to shut down before starting the new one
            withTimeoutOrNull(3000) {
                // On timeout withTimeoutOrNull returns null and the code goes on, so the new start
                // may begin while the old tunnel still reports another status.
                uiState.first { it.vpnServiceStatus == VpnStatus.Disabled }
            }
            val shouldRequest = vpnPreferences.getIsShowPermissionRequest()
            if (shouldRequest) {
                setState(ReconnectingStateUpdate)
                uiState.first(ReconnectPermissionPredicate)
                vpnPreferences.setWasShownPermissionRequest()
            }
            // The id, country, ISO and real IP of the new server are stored here.
            vpnPreferences.setServerId(server.id)
            vpnPreferences.setServerCountry(server.country)
            vpnPreferences.setServerIso(server.iso)
            vpnPreferences.setServerRealIp(server.realIp)
            startVpnUseCase.buildRequest(server).collect(ReconnectResultCollector(this@VpnScreenViewModel))
        }
    }

    /**
     * Not kept in disconnectingJob, so a later connect or reconnect does not cancel it; item
     * progress shows through the status collector.
     */
    private fun tryToDisconnectVpn() {
        viewModelScope.launch {
            stopVpnUseCase.buildRequest(null).collect()
        }
    }

    private fun onClickLockedServer(server: ServerInfoDomainModel) {
        viewModelScope.launch() {
            interstitialShowManager.showInterstitialWithTapCounterCheck(
                LockedServerUnlocker(this@VpnScreenViewModel, server)
            )
        }
    }

    /**
     * The intro dialog is shown, and if an interstitial is ready it is hidden and the ad plays;
     * the congratulation message and the 30 minutes follow even when no ad was available, and the
     * dialog hides after 3 seconds.
     */
    private fun earn30Minutes() {
        viewModelScope.launch {
            watchAdsDialogManager.sendDialogMessage(
                WatchAdsState.DialogMessage(
                    "To add a 30 minutes VPN connection,\nYou just need to watch one short ad.\nIt starts now.",
                    true
                )
            )
            if (interstitialShowManager.hasInterstitial()) {
                watchAdsDialogManager.sendDialogMessage(WatchAdsState.Hide)
                interstitialShowManager.showInterstitialWithTapCounterCheck()
            }
            watchAdsDialogManager.sendDialogMessage(
                WatchAdsState.DialogMessage(
                    "Congratulations!\nYou earned an additional 30 minutes VPN connection",
                    false
                )
            )
            addRemainingTimeUseCase.buildRequest(null)
                .collect()
            delay(3000)
            watchAdsDialogManager.sendDialogMessage(WatchAdsState.Hide)
        }
    }

    /**
     * Resumes with 1 on both outcomes, so only the logged analytics event tells them apart.
     */
    private suspend fun watchAds(): Int = suspendCoroutine { cont ->
        inAppAnalytics.logEvent("ads_request")
        interstitialShowManager.showInterstitialWithTapCounterCheck { status ->
            if (status) {
                inAppAnalytics.logEvent("ads_response_ok")
                cont.resume(1)
            } else {
                inAppAnalytics.logEvent("ads_response_fail")
                cont.resume(1)
            }
        }
    }

    private fun onHidePermissionDialog() {
        viewModelScope.launch {
            setState(HidePermissionDialogUpdate)
        }
    }

    private fun onFetchVpnStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            getVpnServiceStatusUseCase.buildRequest(null).collect(VpnStatusCollector(this@VpnScreenViewModel))
        }
    }

    /**
     * The affected item is found by the stored server id; with id 7 stored, Connected marks item 7
     * connected and not loading, while a null id leaves the list unchanged.
     */
    internal suspend fun updateServerStatus(vpnStatus: VpnStatus) {
        when (vpnStatus) {
            VpnStatus.Connected -> {
                val connectedServerId = vpnPreferences.getServerId()
                setState {
                    copy(serverList = reduceListItemById(serverList, connectedServerId) {
                        it.copy(isConnected = true, isLoading = false)
                    })
                }
            }
            VpnStatus.Connecting,
            VpnStatus.Disconnecting -> {
                val disconnectingServerId = vpnPreferences.getServerId()
                setState {
                    copy(serverList = reduceListItemById(serverList, disconnectingServerId) {
                        it.copy(isLoading = true)
                    })
                }
            }
            // Disabled clears both flags on every item, not only the stored one.
            VpnStatus.Disabled -> {
                setState {
                    copy(serverList = currentState.serverList.map {
                        it.copy(isConnected = false, isLoading = false)
                    })
                }
            }
        }
    }

    private fun onFetchRemainingTime() {
        viewModelScope.launch {
            // flowOn moves only the upstream work to Default; collection stays on viewModelScope's
            // dispatcher.
            timerManager.hasRemainingTimeFlow()
                .flowOn(Dispatchers.Default)
                .collect(RemainingTimeCollector(this@VpnScreenViewModel))
        }
    }

    private fun onClickConnectToVpn(server: ServerInfoDomainModel) {
        viewModelScope.launch(Dispatchers.Default) {
            // While connecting or disconnecting, a tap only sends an effect and starts no attempt;
            // Connected leads to a reconnect.
            when (currentState.vpnServiceStatus) {
                VpnStatus.Connecting -> setEffect(WaitForConnectingEffect)
                VpnStatus.Disconnecting -> setEffect(WaitForDisconnectingEffect)
                VpnStatus.Connected -> tryToReconnectVpn(server)
                VpnStatus.Disabled -> tryToConnectVpn(server)
            }
        }
    }

    private fun fetchServerList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Checked before Loading is set, so a held list never flips back to Loading.
            if (currentState.serverList.isNotEmpty()) return@launch
            getServerListUseCase.buildRequest(null)
                .onStart { setState { copy(serverListState = ServerListState.Loading) } }
                .collect(ServerListCollector(this@VpnScreenViewModel))
        }
    }

    /**
     * Maps by id, for example ids [1, 2, 3] with id 2 change only item 2; every item sharing that
     * id is changed, and a null id changes none.
     */
    internal fun reduceListItemById(
        list: List<ServerInfoDomainModel>,
        id: Int?,
        block: (ServerInfoDomainModel) -> ServerInfoDomainModel
    ): List<ServerInfoDomainModel> = list.map { if (id != null && it.id == id) block(it) else it }
}

/*
 * Holds the connection screen's state and turns UI events into coroutines launched in
 * viewModelScope. Each coroutine class gets this view model and works through its public use
 * cases, its job fields and setState. onStateChanged copies each new state into inMemoryCache, and
 * Reconnect reads it back, so the cache holds the last state the view model produced.
 * handleVpnStatus maps a service status onto a selected list item, using the server id stored in
 * preferences.
 */
package app.connection

import androidx.lifecycle.viewModelScope
import app.review.CountdownProvider
import app.review.WatchAdsDialogManager
import app.settings.FavoritesRepository
import qc.PreferencesRepositoryImpl
import app.timer.AddRemainingTimeUseCase
import app.tracker.events.ServerInfoFlowProvider
import app.tracker.events.ServerInfoLoader
import app.tracker.events.VpnDataFlowProvider
import app.tracker.events.VpnDataLoader
import app.tracking.InAppAnalytics
import app.ui.MultiActionLambda
import app.viewmodel.BaseViewModel
import app.viewmodel.InterstitialManager
import app.ads.RewardedAdSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import server.ItemStatus
import server.ServerInfoDomainModel
import server.VpnServiceStatus

@HiltViewModel
class MainViewModel @Inject constructor(
    val getServerListUseCase: ServerInfoLoader,
    val startVpnUseCase: ServerInfoFlowProvider,
    val stopVpnUseCase: VpnDataFlowProvider,
    val getVpnServiceStatusUseCase: VpnDataLoader,
    val vpnPreferences: FavoritesRepository,
    val timerManager: CountdownProvider,
    val addRemainingTimeUseCase: AddRemainingTimeUseCase,
    val watchAdsDialogManager: WatchAdsDialogManager,
    val inAppAnalytics: InAppAnalytics,
    val interstitialShowManager: InterstitialManager,
    val waiterInterstitialShowManager: RewardedAdSource,
    val inMemoryCache: ViewModelBinding
) : BaseViewModel<ScreenState, ServerListEvent>(){

    /**
     * statusJob and connectJob are reassigned by HandleServerClickCoroutine, which cancels both
     * before it launches either one.
     */
    var statusJob: Job? = null
    var connectJob: Job? = null


    /**
     * Builds a new list in the original order, passing only entries whose id equals id through
     * replace. For example, ids [1,2,3] with id 2 give [1, replace(2), 3]. A null id returns an
     * unchanged copy, and duplicate matching ids are all replaced.
     */
    internal fun replaceServer(
        list: List<ServerInfoDomainModel>,
        id: Int?,
        replace: (ServerInfoDomainModel) -> ServerInfoDomainModel
    ): ArrayList<ServerInfoDomainModel> {
       return arrayListOf<ServerInfoDomainModel>().apply{
            list.forEach { server ->
                var modifiedServer = server

                if (id != null && server.id == id) {
                        modifiedServer = replace(server)
                }

                add(modifiedServer)
            }
        }
    }

    /**
     * Starts with an empty, idle, disconnected list and no permission dialog.
     */
    override fun createInitialState(): ScreenState {
        return ScreenState(
            serverListState = LoadStatus.IDLE,
            serverList = emptyList(),
            vpnServiceStatus = ItemStatus.DISCONNECTED,
            showPermissionDialog = false,
            isConnected = false
        )
    }

    override fun handleEvent(event: ServerListEvent) {
        when (event) {
            // Connect runs on the IO dispatcher and does nothing once a server list is already in
            // the state.
            Connect -> {
                viewModelScope.launch(Dispatchers.IO) {
                    ConnectWhenEmptyCoroutine(this@MainViewModel).invoke()
                }
            }

            Disconnect -> {
                viewModelScope.launch {
                    DisconnectCoroutine(this@MainViewModel).invoke()
                }
            }

            AddTime -> {
                viewModelScope.launch {
                    ShowAdsPromptCoroutine(this@MainViewModel).invoke()
                }
            }

            is ServerClickedEvent -> {
                val s  = event.item

                // An unavailable server opens its details, a connected server runs ServerPingFlow,
                // and any other server goes to the status-based handling in
                // HandleServerClickCoroutine.
                if(!s.isAvailable){
                    viewModelScope.launch {
                        ServerDetailsCoroutine(this@MainViewModel, s).invoke()
                    }
                }
                else if(s.isConnected){
                    viewModelScope.launch {
                        ServerPingFlow(this@MainViewModel).invoke()
                    }
                } else{
                    viewModelScope.launch(Dispatchers.Main) {
                        HandleServerClickCoroutine(this@MainViewModel,s).invoke()
                    }
                }
            }
            // Reconnect first passes the cached state, if present, to MultiActionLambda. It then
            // starts three coroutines that are not ordered relative to each other: ConnectManager,
            // ServerStatusCoroutine and ConnectWhenEmptyCoroutine.
            Reconnect ->{
                inMemoryCache.state?.let {
                    setState(MultiActionLambda(20, it))
                }
                viewModelScope.launch(Dispatchers.IO) {
                    ConnectManager(this@MainViewModel).invoke()
                }
                viewModelScope.launch() {
                    ServerStatusCoroutine(this@MainViewModel).invoke()
                }
                viewModelScope.launch(Dispatchers.IO) {
                    ConnectWhenEmptyCoroutine(this@MainViewModel).invoke()
                }
            }
        }
    }

    /**
     * The parameter is not read; the cache gets a copy of getState() instead.
     */
    override fun onStateChanged(state: ScreenState) {
        inMemoryCache.state = (getState() as ScreenState).copy()
    }

    internal suspend fun handleVpnStatus (status: VpnServiceStatus) {
        if (status == ItemStatus.CONNECTED) {
            // CONNECTED selects the stored server with mode 0, and CONNECTING or DISCONNECTING use
            // mode 1 with the same id.
            val res= ((vpnPreferences.preferences as PreferencesRepositoryImpl).getInt("server_id"))
            setState(
                SelectItemReducer(
                    this,
                    res,
                    0
                )
            )
        } else if(status == ItemStatus.DISCONNECTING  || status == ItemStatus.CONNECTING){
            val res= ((vpnPreferences.preferences as PreferencesRepositoryImpl).getInt("server_id"))
            setState(
                SelectItemReducer(
                    this,
                    res,
                    1
                )
            )
        } else if(status == ItemStatus.DISCONNECTED){
            // DISCONNECTED applies MultiActionLambda with 21, and statuses outside these four
            // change nothing.
            setState(MultiActionLambda(21, this))
        }
    }
}

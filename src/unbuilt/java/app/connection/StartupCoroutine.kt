package app.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import p5.I
import server.ServerInfoDomainModel
import xi.c

/**
 * A coroutine that starts collecting the VPN data, waits up to three seconds for a connected state,
 * waits for the VPN permission state when it has to be shown, stores the server id and collects the server info.
 */
internal class StartupCoroutine(
    private val viewModel: MainViewModel,
    private val serverInfo: ServerInfoDomainModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Launched rather than called, so collecting VPN data does not hold up the steps below.
        scope.launch(block = ServersCollector(viewModel))
        val state = c(3000L, DelayedFetchCollector(viewModel)) as ScreenState?
        val hasPermissionsBeenRequested = viewModel.favoritesRepository.shouldShowVpnPermission()
        // The flag is cleared only after the permission check returns. If the wait is cancelled,
        // the prompt is shown again on the next start.
        if (hasPermissionsBeenRequested) {
            viewModel.updateState(StateReducers.resetAll)
            viewModel.stateFlow.I(PermissionStateCheck())
            viewModel.favoritesRepository.preferences.putValue("show_permission_vpn", false)
        }
        // Stored before collecting, because collect suspends until the server info flow completes.
        viewModel.favoritesRepository.preferences.putValue("server_id", serverInfo.id)
        viewModel.serverInfoFlowProvider.observeServerInfo(serverInfo).collect(ActionHandler(viewModel, 4))
    }
}

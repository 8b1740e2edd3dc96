/*
 * Connects to the chosen server, but only while the status is disconnected and the server list is
 * not empty. Depending on the remaining time, it may load an ad first. It may also show the VPN
 * permission prompt and suspend until the state clears it. It then stores the server's details and
 * collects the connect flow, which first emits Loading, into an ActionHandler.
 */
package app.connection

import kotlinx.coroutines.flow.onStart
import app.viewmodel.Loading
import server.ServerInfoDomainModel

class ServerConnectFlow(
    private val owner: MainViewModel,
    private val server: ServerInfoDomainModel
) {
    suspend fun run() {
        if (owner.currentState.status != ConnectionStatus.DISCONNECTED) {
            return
        }
        if (owner.currentState.servers.isEmpty()) {
            return
        }

        val remainingTime = owner.remainingTimeRepository.getRemainingTime()

        val remainingTimeFlow = z3.w_2(remainingTime, 4)

        // Ads are skipped while remaining time is available
        if (p5.i0_2.J(remainingTimeFlow) != true) {
            if (owner.adManager.isAdEnabled()) {
                owner.adManager.preloadAd()
            }
            p5.i0_2.H(owner.adLoader.loadAd())
        }

        if (owner.settingsRepository.shouldShowPermissionVpn()) {
            owner.setState { copy(showVpnPermission = true) }
            // Waits until the permission prompt has been dismissed
            p5.i0_2.I(owner.state) { !it.showVpnPermission }
            // This is stored only after the wait, so if the wait is cancelled, the flag keeps its
            // previous value.
            owner.settingsRepository.preferences.put("show_permission_vpn", false)
        }

        // The details are saved before connecting, so the chosen server stays stored even if the
        // connection then fails.
        owner.settingsRepository.preferences.put("server_id", server.id)
        owner.settingsRepository.preferences.put("server_country", server.country)
        owner.settingsRepository.preferences.put("server_iso", server.iso)
        owner.settingsRepository.preferences.put("server_real_ip", server.realIp)

        owner.connectServerUseCase.connect(server)
            .onStart { emit(Loading) }
            .collect(ActionHandler(owner, 3))
    }
}

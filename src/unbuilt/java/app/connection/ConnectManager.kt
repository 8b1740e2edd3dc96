/*
 * Collects the loaded VPN data into an ActionHandler for the owning view model.
 */
package app.connection

class ConnectManager(private val owner: MainViewModel) {
    suspend fun run() {
        owner.vpnDataLoader.loadVpnData().collect(ActionHandler(owner, 2))
    }
}

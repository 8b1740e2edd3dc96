/*
 * Observes VPN data from the owner's provider and passes the resulting flow to a helper.
 */
package app.connection

class ServerPingFlow(private val owner: MainViewModel) {

    suspend fun run() {
        val flow = owner.vpnDataFlowProvider.observeVpnData()
        p5.i0_2.B(flow)
    }
}

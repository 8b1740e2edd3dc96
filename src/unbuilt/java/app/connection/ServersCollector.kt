/*
 * Runs as a coroutine body that calls B on the view model's observeVpnData() result.
 */
package app.connection

import kotlinx.coroutines.CoroutineScope
import p5.B

class ServersCollector(private val viewModel: MainViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.vpnDataFlowProvider.observeVpnData().B()
    }
}

/*
 * Collects the VPN data flow, running the action built by collectVpnStatus for each emission until
 * the flow ends.
 */
package dashboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class LoadDataJob(val viewModel: DashboardViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.vpnServiceStatusUseCase.loadVpnData().onEach(collectVpnStatus(viewModel, null)).collect()
    }
}

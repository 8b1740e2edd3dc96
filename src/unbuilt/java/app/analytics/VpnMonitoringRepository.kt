/*
 * Exposes a data source's VPN state as a result flow. The source must be a
 * VpnMonitoringDataSourceImpl. Unlike the time repositories, the state is not wrapped in
 * ResultFlowWrapper.
 */
package app.analytics

import app.flow.ResultFlow
import app.mapping.ResultFlowLambda
import app.monitoring.VpnStatusRepository
import app.vpn.VpnMonitoringDataSource

class VpnMonitoringRepository(
    val vpnMonitoringDataSource: VpnMonitoringDataSource
) : VpnStatusRepository {

    override suspend fun getVpnStatus(): ResultFlow<*> {
        val state = (vpnMonitoringDataSource as VpnMonitoringDataSourceImpl).state
        return ResultFlowLambda(state, 5)
    }
}

/*
 * Turns the data source's VPN state stream into the domain VpnStatus stream, mapping each state
 * one to one as it arrives.
 */
package com.garnolia.vpn.di.impl

import com.garnolia.vpn.domain.VpnMonitoringDataSource
import com.garnolia.vpn_core.local.VpnMonitoringRepository
import com.garnolia.vpn_core.model.VpnStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.strongswan.android.logic.VpnStateService

class VpnMonitoringRepositoryImpl(
    private val vpnMonitoringDataSource: VpnMonitoringDataSource
) : VpnMonitoringRepository {

    /**
     * The mapping is lazy: no state is read until the returned flow is collected.
     */
    override suspend fun getVpnStatus(): Flow<VpnStatus> = vpnMonitoringDataSource.getVpnServiceState()
        .map { state ->
            when (state) {
                VpnStateService.State.DISABLED -> VpnStatus.Disabled
                VpnStateService.State.CONNECTING -> VpnStatus.Connecting
                VpnStateService.State.CONNECTED -> VpnStatus.Connected
                VpnStateService.State.DISCONNECTING -> VpnStatus.Disconnecting
            }
        }
}

/*
 * Holds the latest VPN state in a state flow that starts at DISABLED; updateStatus writes to it
 * and getVpnServiceState hands the same flow to collectors.
 */
package com.garnolia.vpn.di.impl

import com.garnolia.vpn.domain.VpnMonitoringDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.strongswan.android.logic.VpnStateService

class VpnMonitoringDataSourceImpl : VpnMonitoringDataSource {
    /**
     * A state equal to the current one is conflated, so repeated updates reach no collector.
     */
    private val statusFlow = MutableStateFlow(VpnStateService.State.DISABLED)

    override suspend fun updateStatus(status: VpnStateService.State) {
        statusFlow.emit(status)
    }

    override suspend fun getVpnServiceState(): Flow<VpnStateService.State> {
        return statusFlow
    }
}

/*
 * Contract for observing strongSwan VpnStateService state as a Flow and for reporting a new state.
 */
package com.garnolia.vpn.domain

import kotlinx.coroutines.flow.Flow
import org.strongswan.android.logic.VpnStateService

interface VpnMonitoringDataSource {
    suspend fun getVpnServiceState(): Flow<VpnStateService.State>
    suspend fun updateStatus(status: VpnStateService.State)
}

/*
 * Exposes the VPN status as a Flow, obtained through a suspending call.
 */
package com.garnolia.vpn_core.local

import com.garnolia.vpn_core.model.VpnStatus
import kotlinx.coroutines.flow.Flow

interface VpnMonitoringRepository {
    suspend fun getVpnStatus(): Flow<VpnStatus>
}

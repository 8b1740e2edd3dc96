/*
 * Use case that streams the VPN status from the repository and runs the upstream flow on
 * Dispatchers.Default rather than IO; any params value is ignored.
 */
package com.garnolia.vpn_core.use_case

import com.garnolia.base.BaseUseCase
import com.garnolia.base.Resource
import com.garnolia.vpn_core.data.VpnDataRepository
import com.garnolia.vpn_core.model.VpnStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetVpnServiceStatusUseCase(
    private val vpnDataRepository: VpnDataRepository
) : BaseUseCase<VpnStatus,Any>() {
    override suspend fun buildRequest(params: Any?): Flow<Resource<VpnStatus>> {
        return  vpnDataRepository.getVpnStatus().flowOn(Dispatchers.Default)
    }

}

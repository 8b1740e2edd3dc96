/*
 * Use case that asks the repository to stop the VPN and exposes the Boolean result as a flow whose
 * upstream runs on Dispatchers.Default; params is ignored.
 */
package com.garnolia.vpn_core.use_case

import com.garnolia.base.BaseUseCase
import com.garnolia.base.Resource
import com.garnolia.vpn_core.data.VpnDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class StopVpnUseCase(
    private val vpnDataRepository: VpnDataRepository
) : BaseUseCase<Boolean,Any?>()  {

    override suspend fun buildRequest(params: Any?): Flow<Resource<Boolean>> {
        return vpnDataRepository.stopVpn().flowOn(Dispatchers.Default)
    }
}

/*
 * Use case that connects to the chosen server by handing the ServerInfoDomainModel to the
 * repository and running the upstream flow on Dispatchers.Default.
 */
package com.garnolia.vpn_core.use_case

import com.garnolia.base.BaseUseCase
import com.garnolia.base.Resource
import com.garnolia.vpn_core.data.VpnDataRepository
import com.garnolia.vpn_core.model.ServerInfoDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class StartVpnUseCase(
    private val vpnDataRepository: VpnDataRepository
):BaseUseCase<Boolean,ServerInfoDomainModel>() {
    override suspend fun buildRequest(params: ServerInfoDomainModel?): Flow<Resource<Boolean>> {
        // Calling without a server throws NullPointerException at the !! before any flow is built.
        return  vpnDataRepository.connectToVpnServer(params!!).flowOn(Dispatchers.Default)
    }
}

/*
 * Use case that returns the repository's server list as a flow of Resource-wrapped domain models,
 * with flowOn shifting upstream work to Dispatchers.IO; params is ignored.
 */
package com.garnolia.vpn_core.use_case

import com.garnolia.base.BaseUseCase
import com.garnolia.base.Resource
import com.garnolia.vpn_core.data.VpnDataRepository
import com.garnolia.vpn_core.model.ServerInfoDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetServerListUseCase(
    private val serverRepository: VpnDataRepository
): BaseUseCase<List<ServerInfoDomainModel>,Any?>() {
    override suspend fun buildRequest(params: Any?): Flow<Resource<List<ServerInfoDomainModel>>> {
       return serverRepository.getServerList().flowOn(Dispatchers.IO)
    }
}

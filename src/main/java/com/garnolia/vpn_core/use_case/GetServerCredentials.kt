/*
 * Use case that fetches credentials for one server by passing a CredentialsRequest straight to the
 * repository.
 */
package com.garnolia.vpn_core.use_case

import com.garnolia.base.BaseUseCase
import com.garnolia.base.Resource
import com.garnolia.vpn_core.data.VpnDataRepository
import com.garnolia.vpn_core.model.CredentialsRequest
import com.garnolia.vpn_core.model.ServerCredentials
import kotlinx.coroutines.flow.Flow

class GetServerCredentials(
    private val repository: VpnDataRepository
):BaseUseCase<ServerCredentials,CredentialsRequest>() {
    override suspend fun buildRequest(params: CredentialsRequest?): Flow<Resource<ServerCredentials>> {
       // A null params throws NullPointerException here; unlike the other use cases, no flowOn
       // dispatcher is applied.
       return  repository.getServerCredentials(params!!)
    }

}

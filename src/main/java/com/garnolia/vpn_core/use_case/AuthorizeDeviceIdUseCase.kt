/*
 * Use case that exposes the repository's device authorisation as a flow, moving its upstream work
 * onto Dispatchers.IO; params is never read, so callers may pass null.
 */
package com.garnolia.vpn_core.use_case

import com.garnolia.base.BaseUseCase
import com.garnolia.base.Resource
import com.garnolia.vpn_core.data.VpnDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class AuthorizeDeviceIdUseCase(
    private val repository: VpnDataRepository
) : BaseUseCase<Boolean, Any>() {
    override suspend fun buildRequest(params: Any?): Flow<Resource<Boolean>> {
        return  repository.authorizeDevice().flowOn(Dispatchers.IO)
    }
}

/*
 * Use case that wraps the repository's device-id generation flow and runs its upstream on
 * Dispatchers.IO; the params argument is never read.
 */
package com.garnolia.vpn_core.use_case

import com.garnolia.base.BaseUseCase
import com.garnolia.base.Resource
import com.garnolia.vpn_core.data.VpnDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GenerateDeviceIdUseCase(
    private val  repository: VpnDataRepository

) : BaseUseCase<String, Any?>() {
    override suspend fun buildRequest(params: Any?): Flow<Resource<String>> {
       return repository.generateDeviceId().flowOn(Dispatchers.IO)
    }
}

/*
 * Use case that passes the requested Boolean status to the repository and returns the resulting
 * flow, with the upstream work on the IO dispatcher.
 */
package com.garnolia.adblocker_core.use_case

import com.garnolia.adblocker_core.repository.AdBlockerDataRepository
import com.garnolia.base.BaseUseCase
import com.garnolia.base.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class SetAdBlockerStatusUseCase(
    private val repository: AdBlockerDataRepository
) : BaseUseCase<Boolean, Boolean>() {
    /**
     * The not-null assertion throws NullPointerException when params is null, so callers must
     * always supply the desired status.
     */
    override suspend fun buildRequest(params: Boolean?): Flow<Resource<Boolean>> = repository.setAdBlockerStatus(params!!)
        .flowOn(Dispatchers.IO)
}

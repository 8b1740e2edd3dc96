/*
 * Use case that ignores its params and returns the repository's ad-blocker status flow, with the
 * upstream work shifted to the IO dispatcher.
 */
package com.garnolia.adblocker_core.use_case

import com.garnolia.adblocker_core.repository.AdBlockerDataRepository
import com.garnolia.base.BaseUseCase
import com.garnolia.base.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetAdBlockerStatusUseCase(
    private val repository: AdBlockerDataRepository
) : BaseUseCase<Boolean, Any>() {
    /**
     * flowOn affects only the repository flow upstream of it, so collectors keep their own context
     * while the status work runs on IO.
     */
    override suspend fun buildRequest(params: Any?): Flow<Resource<Boolean>> = repository.getAdBlockerStatus()
        .flowOn(Dispatchers.IO)
}

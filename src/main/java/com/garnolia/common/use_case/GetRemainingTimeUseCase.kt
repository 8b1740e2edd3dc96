/*
 * Exposes the stored remaining time in milliseconds as a Resource flow from the repository, with
 * upstream collection moved onto the IO dispatcher; params are ignored.
 */
package com.garnolia.common.use_case

import com.garnolia.base.BaseUseCase
import com.garnolia.common.repo.RemainingTimeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class GetRemainingTimeUseCase(private val remainingTimeRepository: RemainingTimeRepository) :
    BaseUseCase<Long, Any>() {

    override suspend fun buildRequest(params: Any?) = remainingTimeRepository.getRemainingTime().flowOn(Dispatchers.IO)
}

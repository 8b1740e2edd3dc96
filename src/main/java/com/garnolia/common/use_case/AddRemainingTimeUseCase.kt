/*
 * Passes a millisecond amount straight to the repository's addRemainingTime and returns its flow
 * unchanged, with no dispatcher switch of its own.
 */
package com.garnolia.common.use_case

import com.garnolia.base.BaseUseCase
import com.garnolia.base.Resource
import com.garnolia.common.repo.RemainingTimeRepository
import kotlinx.coroutines.flow.Flow

class AddRemainingTimeUseCase(private val remainingTimeRepository: RemainingTimeRepository) :
    BaseUseCase<Boolean, Long>() {

    override suspend fun buildRequest(params: Long?): Flow<Resource<Boolean>> {
        // Callers must supply a value: the !! assertion throws on null before the repository is
        // reached.
        return remainingTimeRepository.addRemainingTime(params!!)
    }
}

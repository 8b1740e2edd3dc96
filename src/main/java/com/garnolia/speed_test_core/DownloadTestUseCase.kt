/*
 * Runs the repository's download speed test on the IO dispatcher and exposes its results as a
 * shared flow that lives in the injected coroutine scope.
 */
package com.garnolia.speed_test_core

import com.garnolia.base.BaseUseCase
import com.garnolia.base.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

class DownloadTestUseCase(
    private val repository: NetworkSpeedTestRepository,
    private val coroutineScope: CoroutineScope
) : BaseUseCase<NetworkTestInfoModel, Void>() {
    override suspend fun buildRequest(params: Void?): Flow<Resource<NetworkTestInfoModel>> {
        return repository.startDownloadTest()
            .flowOn(Dispatchers.IO)
            .shareIn(
                scope = coroutineScope,
                started = SharingStarted.WhileSubscribed(),
            )
    }
}

/*
 * Wraps the repository's upload test as a use case whose flow runs on the IO dispatcher and is
 * shared in the supplied scope.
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

class UploadTestUseCase(
    private val repository: NetworkSpeedTestRepository,
    private val coroutineScope: CoroutineScope
) : BaseUseCase<NetworkTestInfoModel, Void>() {

    /**
     * WhileSubscribed starts the upload for the first collector, stops it after the last one
     * leaves, and replays nothing to later collectors.
     */
    override suspend fun buildRequest(
        params: Void?
    ): Flow<Resource<NetworkTestInfoModel>> = repository.startUploadTest().flowOn(
        Dispatchers.IO
    ).shareIn(coroutineScope, SharingStarted.WhileSubscribed())
}

/*
 * Contract for starting download and upload speed tests, each returning a flow of Resource-wrapped
 * NetworkTestInfoModel values.
 */
package com.garnolia.speed_test_core

import com.garnolia.base.Resource
import kotlinx.coroutines.flow.Flow

interface NetworkSpeedTestRepository {

    suspend fun startDownloadTest(): Flow<Resource<NetworkTestInfoModel>>

    suspend fun startUploadTest(): Flow<Resource<NetworkTestInfoModel>>
}

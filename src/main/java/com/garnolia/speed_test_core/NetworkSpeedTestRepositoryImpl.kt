/*
 * Runs download and upload speed tests with SpeedTestSocket and turns its listener callbacks into
 * cold flows of Resource values. Each collection creates its own socket and registers a listener
 * that emits progress samples and a final rate. It then starts the transfer and suspends in
 * awaitClose. The flow ends when completion calls close() or the collector cancels, and then the
 * listeners are cleared.
 */
package com.garnolia.speed_test_core

import com.garnolia.base.Resource
import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.SpeedTestSocket
import fr.bmartel.speedtest.inter.ISpeedTestListener
import fr.bmartel.speedtest.model.SpeedTestError
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class NetworkSpeedTestRepositoryImpl : NetworkSpeedTestRepository {
    override suspend fun startDownloadTest(): Flow<Resource<NetworkTestInfoModel>> = callbackFlow {
        val speedTestSocket = SpeedTestSocket()
        speedTestSocket.downloadSetupTime = 10000

        // add a listener to wait for speedtest completion and progress
        speedTestSocket.addSpeedTestListener(object : ISpeedTestListener {

            // The final report uses progress Float.MAX_VALUE so collectors can tell it apart from
            // the percentages sent by onProgress. close() after the send ends the flow.
            override fun onCompletion(report: SpeedTestReport?) {
                // called when download/upload is complete
                trySendBlocking(Resource.Success(NetworkTestInfoModel(progress = Float.MAX_VALUE, speed = report!!.transferRateBit.divide(BigDecimal(1048576)).setScale(2, RoundingMode.DOWN).toFloat())))
                close()
            }

            // Fires once per 1000 ms report interval. transferRateBit is divided by 1048576
            // (2^20). Because the divisor is a power of two, the quotient always terminates, so
            // divide needs no MathContext. The result is then cut down to two decimals: 12345678
            // bit/s gives 11.7737…, which becomes 11.77.
            override fun onProgress(percent: Float, report: SpeedTestReport?) {
                // called to notify download/upload progress
                trySendBlocking(Resource.Success(NetworkTestInfoModel(progress = percent, speed = report!!.transferRateBit.divide(BigDecimal(1048576)).setScale(2, RoundingMode.DOWN).toFloat())))
            }

            // Sends an Error without closing, so the flow stays open until completion or
            // cancellation.
            override fun onError(speedTestError: SpeedTestError?, errorMessage: String?) {
                // called when a download/upload error occur
                trySendBlocking(Resource.Error(throwable = Throwable(errorMessage)))
            }

        })
        // The host is the setting mixvpn.speedtest.url; 1000 = report interval in milliseconds
        speedTestSocket.startDownload("${System.getProperty("mixvpn.speedtest.url") ?: "http://appliwave.testdebit.info"}/1M.iso", 1000)

        // Runs on completion close or on collector cancellation. Clearing the listeners stops
        // callbacks from sending into the finished channel.
        awaitClose {
            speedTestSocket.clearListeners()
            close()
        }
    }

    /**
     * Mirrors the download flow, with three differences: null reports are skipped instead of
     * throwing, trySend returns without waiting when the buffer is full, and flowOn moves the
     * whole block onto Dispatchers.IO.
     */
    override suspend fun startUploadTest(): Flow<Resource<NetworkTestInfoModel>> = callbackFlow {
        val speedTestSocket = SpeedTestSocket()

        // add a listener to wait for speedtest completion and progress
        speedTestSocket.addSpeedTestListener(object : ISpeedTestListener {

            override fun onCompletion(report: SpeedTestReport?) {
                // called when download/upload is complete
                report?.let { trySend(Resource.Success(NetworkTestInfoModel(progress = Float.MAX_VALUE, speed = report.transferRateBit.divide(BigDecimal(1048576)).setScale(2, RoundingMode.DOWN).toFloat()))) }
                close()
            }

            override fun onProgress(percent: Float, report: SpeedTestReport?) {
                // called to notify download/upload progress
                report?.let { trySend(Resource.Success(NetworkTestInfoModel(progress = percent, speed = report.transferRateBit.divide(BigDecimal(1048576)).setScale(2, RoundingMode.DOWN).toFloat()))) }
            }

            override fun onError(speedTestError: SpeedTestError?, errorMessage: String?) {
                // called when a download/upload error occur
                trySend(Resource.Error(throwable = Throwable(errorMessage)))
            }

        })

        // Uploads a payload of size 10000000 to the same configurable host, reporting every 1000
        // ms.
        speedTestSocket.startUpload("${System.getProperty("mixvpn.speedtest.url") ?: "http://appliwave.testdebit.info"}/", 10000000, 1000)

        awaitClose {
            speedTestSocket.clearListeners()
            close()
        }
    }.flowOn(Dispatchers.IO)
}

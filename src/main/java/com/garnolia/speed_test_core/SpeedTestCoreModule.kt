/*
 * Registers the speed test parts with Koin: the view model, single instances of four use cases and
 * the network repository, plus one shared IO coroutine scope.
 */
package com.garnolia.speed_test_core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val speedTestCoreModule = module {
    viewModelOf(::SpeedTestViewModel)
    singleOf(::SetSpeedTestLastTimeUseCase)
    singleOf(::GetSpeedTestLastTimeUseCase)
    singleOf(::DownloadTestUseCase)
    singleOf(::UploadTestUseCase)
    // SupervisorJob stops one failed child coroutine from cancelling this scope and its other
    // children.
    single { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
    single<NetworkSpeedTestRepository> {
        NetworkSpeedTestRepositoryImpl()
    }
}

/*
 * A Koin module wires the speed-test view model and its use cases, resolving each constructor
 * argument by type with get(); every entry except the view model is a singleton.
 */
package app.speedtest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val definition = module {
    viewModel {
        SpeedTestViewModel(get(), get(), get(), get(), get(), get(), get())
    }
    single { SetSpeedTestLastTimeUseCase(get()) }
    single { NetworkInfoUseCase(get()) }
    single { HistoryUseCase(get(), get()) }
    single { DataViewModel(get(), get()) }
    // A shared IO scope whose SupervisorJob keeps one failing child from cancelling the others.
    single { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
    single { SpeedTestEngine() }
}

/*
 * Collects the last-test-time flow with LastTestTimeCollector, so this call stays suspended until
 * it is cancelled.
 */
package app.speedtest

class HistoryCollectionCoroutine(private val viewModel: SpeedTestViewModel) {
    suspend operator fun invoke() {
            val networkInfoUseCase = viewModel.getSpeedTestLastTimeUseCase as NetworkInfoUseCase
            val resultFlow = networkInfoUseCase.invoke()
            resultFlow.collect(LastTestTimeCollector(viewModel))
        }
}

/*
 * Feeds each value from fetchNetworkInfo on the speed-test use case into a TestStateCollector
 * built with 2.
 */
package dashboard

import kotlinx.coroutines.CoroutineScope

class ObserveSecondFlowJob(val viewModel: DashboardViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.speedTestLastTimeUseCase.fetchNetworkInfo().collect(TestStateCollector(viewModel, 2))
    }
}

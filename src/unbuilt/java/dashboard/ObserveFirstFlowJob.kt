/*
 * Feeds each value of the last screen-test time flow into a TestStateCollector built with 1.
 */
package dashboard

import kotlinx.coroutines.CoroutineScope

class ObserveFirstFlowJob(val viewModel: DashboardViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.screenTestLastTimeUseCase.observeLastTestTime().collect(TestStateCollector(viewModel, 1))
    }
}

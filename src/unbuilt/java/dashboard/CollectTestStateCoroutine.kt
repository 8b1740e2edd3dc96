/*
 * Fetches the ad-blocker settings flow and hands it a type-0 TestStateCollector for this view
 * model.
 */
package dashboard

suspend fun collectTestState(viewModel: DashboardViewModel) {
    val settingsStateFlow = viewModel.adBlockerStatusUseCase.fetchSettings()
    settingsStateFlow.a(TestStateCollector(viewModel, 0))
}

package app.speedtest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class StartupCollector(
    private val viewModel: SpeedTestViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Check if ad should be shown
        viewModel.interstitialShowManager.checkAndShowAd()

        // Update last test time
        val currentTime = System.currentTimeMillis()

        // collect() suspends until saving the time finishes, so the timer title is cleared only
        // afterwards.
        viewModel.setSpeedTestLastTimeUseCase.invoke(currentTime).collect()

        // Ensure timer is reset
        viewModel.setState { copy(timerTitle = "") }
    }
}

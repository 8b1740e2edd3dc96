package app.speedtest

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Cancels the job if it is still running after 7 seconds; when no download speed was measured, starts the fallback coroutine
    class DelayedStartCoroutine(
        private val job: Job,
        private val viewModel: SpeedTestViewModel
    ) {
        suspend operator fun invoke() {
            
                delay(7000)
                if (job.isActive) {
                    job.cancel()
                    // Checked only after a timeout cancel. The fallback runs in viewModelScope
                    // when downloadSpeed is exactly 0.0f, so it outlives this coroutine.
                    if (viewModel.getState().downloadSpeed == 0.0f) {
                        viewModel.viewModelScope.launch {
                            ZeroSpeedFallbackCoroutine(viewModel).invoke(this)
                        }
                    }
                }
            
        }
    }

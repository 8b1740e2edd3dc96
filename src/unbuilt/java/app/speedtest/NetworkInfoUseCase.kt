/*
 * Gives the repository's last-speed-test-time flow, run on Dispatchers.Default. The cast throws
 * ClassCastException unless the repository is a SpeedTestTimeRepository.
 */
package app.speedtest

import app.analytics.SpeedTestTimeRepository
import app.usecase.ResourceUtils
import app.viewmodel.ActionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class NetworkInfoUseCase(
    private val repository: SpeedTestRepository
) : ResourceUtils() {
    suspend operator fun invoke(): Flow<ActionResult> {
        return (repository as SpeedTestTimeRepository).getLastSpeedTestTime().flowOn(Dispatchers.Default)
    }
}

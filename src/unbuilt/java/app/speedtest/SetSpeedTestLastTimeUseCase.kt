/*
 * Saves a last-test timestamp through the repository and exposes the save result as a single-value
 * flow running on the IO dispatcher.
 */
package app.speedtest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SetSpeedTestLastTimeUseCase(private val speedTestRepository: SpeedTestTimeRepository) {
    suspend operator fun invoke(time: Long?): Flow<Any?> {
        // A null time throws here, before any flow is built.
        val lastTime = time!!
        return flow {
            emit(speedTestRepository.saveLastTestTime(lastTime))
        }.flowOn(Dispatchers.IO)
    }
}

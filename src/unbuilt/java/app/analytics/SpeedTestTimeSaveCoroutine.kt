/*
 * Saves the speed test time under the key that SpeedTestTimeRepository reads. It then emits
 * SuccessState(true), or ErrorState holding the exception if the cast, the write or that emit
 * throws.
 */
package app.analytics

import app.flow.PreferenceAction
import qc.PreferencesRepositoryImpl
import app.viewmodel.ErrorState
import app.viewmodel.SuccessState

suspend fun PreferenceAction.saveSpeedTestTime(speedTestRepository: SpeedTestTimeRepository, lastTestTime: Long) {
    try {
        (speedTestRepository.preferenceRepository as PreferencesRepositoryImpl).putValue(
            "speed_test_last_time",
            lastTestTime
        )
        emit(SuccessState(true))
    } catch (e: Exception) {
        emit(ErrorState(e))
    }
}

/*
 * Saves the screen test time under the key that ScreenTestTimeRepository reads. It then emits
 * SuccessState(true), or ErrorState holding the exception if the cast, the write or that emit
 * throws.
 */
package app.analytics

import app.flow.PreferenceAction
import qc.PreferencesRepositoryImpl
import app.viewmodel.ErrorState
import app.viewmodel.SuccessState

suspend fun PreferenceAction.saveScreenTestTime(screenTestRepository: ScreenTestTimeRepository, lastTestTime: Long) {
    try {
        (screenTestRepository.preferenceRepository as PreferencesRepositoryImpl).putValue(
            "screen_test_last_time",
            lastTestTime
        )
        emit(SuccessState(true))
    } catch (e: Exception) {
        emit(ErrorState(e))
    }
}

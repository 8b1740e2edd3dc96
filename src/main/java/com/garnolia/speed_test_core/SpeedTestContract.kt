/*
 * Defines the speed test screen's UI contract: the events it accepts, its effect type and one
 * immutable state snapshot.
 */
package com.garnolia.speed_test_core

import com.garnolia.base.UiEffect
import com.garnolia.base.UiEvent
import com.garnolia.base.UiState

class SpeedTestContract {
    /**
     * Every event is a data-free singleton object, matched by type.
     */
    sealed class Event : UiEvent {
        object OnClickGetPremium : Event()
        object OnClickRateApp : Event()
        object OnClickRunTest : Event()
        object OnClickStartTestAgain : Event()
        object OnSetupResultScreen : Event()
        object OnStartDownloadTest : Event()
        object OnStartUploadTest : Event()

        object OnFinishDownloadTestAnimation : Event()
        object OnFinishUploadTestAnimation : Event()
    }

    sealed class Effect : UiEffect

    /**
     * No field has a default, so each must be given; as a data class it is changed via copy.
     */
    data class State(

        val screenState: SpeedTestScreenState,
        val downloadSpeed: Float,
        val isDownloadFast: Boolean,
        val uploadSpeed: Float,
        val isUploadFast: Boolean,
        val testMode: TestMode,
        val lastResultTime: String,
        val percent: Int,
        val ping: Float,
        val jitter: Float,

        ) : UiState
}

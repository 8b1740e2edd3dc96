/*
 * Declares the splash screen's two events, its state and an empty effect type, which
 * SplashViewModel handles and copies.
 */
package com.garnolia.vpn.ui.screens.splash

import com.garnolia.base.UiEffect
import com.garnolia.base.UiEvent
import com.garnolia.base.UiState

class SplashContract {

    sealed class Event : UiEvent {
        object OnNavigateToNextScreen : Event()
        object OnTryAgain : Event()
    }

    /**
     * Both finish flags start false and become true when the matching preload ends.
     */
    data class State(
        val splashPage: SplashPage,
        val finishAdPreload: Boolean,
        val finishDataPreload: Boolean
    ) : UiState

    sealed class Effect : UiEffect {
    }
}

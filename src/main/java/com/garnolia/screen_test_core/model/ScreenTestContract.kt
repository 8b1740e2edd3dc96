/*
 * Defines the screen test's UI contract: a State snapshot implementing UiState, Event types
 * implementing UiEvent for user actions and test phases, and an Effect hierarchy implementing
 * UiEffect.
 */
package com.garnolia.screen_test_core.model

import androidx.compose.ui.graphics.Color
import com.garnolia.base.UiEffect
import com.garnolia.base.UiEvent
import com.garnolia.base.UiState

class ScreenTestContract {
  data class State(
    val currentScreen: ScreenTestState,
    val colorList: List<Color>,
    val currentIndex: Int,
    val hasActiveSubscription: Boolean
  ) : UiState

  sealed class Event : UiEvent {
    object OnClickStartTest : Event()
    object OnClickRestart : Event()
    object OnShowUIForTestProcessing : Event()
    object OnHideUIForTestProcessing : Event()
    /**
     * A class rather than an object because it carries an index, so each instance is distinct.
     */
    class OnChangeColorIndex(val index: Int) : Event()
    object OnClickRateApp : Event()
    object OnClickGetPremium : Event()
    object OnFinishTest : Event()
  }


  sealed class Effect : UiEffect {

  }
}

/*
 * Three singleton phases of the screen test, held by State.currentScreen.
 */
package com.garnolia.screen_test_core.model

sealed class ScreenTestState {
  object PresentationScreen : ScreenTestState()
  object ProcessingTest : ScreenTestState()
  object FinishScreenTest : ScreenTestState()
}

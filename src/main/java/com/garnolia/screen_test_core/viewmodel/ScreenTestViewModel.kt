/*
 * Runs a screen test that moves from a presentation screen to a processing screen to a finish
 * screen, keeping a fixed list of seven test colors in its state. UI events enter through
 * handleEvent, and each is sent to a private handler that launches a coroutine on viewModelScope.
 * Screen changes are made by copying the state in setState. The other handlers call the app and
 * system UI managers for banners, navigation, dialogs and system bars. Finishing the test saves
 * the current time through a use case before it switches screens.
 */
package com.garnolia.screen_test_core.viewmodel

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.base.AppUIManager
import com.garnolia.base.BaseViewModel
import com.garnolia.base.InterstitialShowManager
import com.garnolia.base.SystemUIManager
import com.garnolia.screen_test_core.SetScreenTestLastTimeUseCase
import com.garnolia.screen_test_core.model.ScreenTestContract
import com.garnolia.screen_test_core.model.ScreenTestContract.Event
import com.garnolia.screen_test_core.model.ScreenTestContract.State
import com.garnolia.screen_test_core.model.ScreenTestState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ScreenTestViewModel(
    private val appUIManager: AppUIManager,
    private val systemUIManager: SystemUIManager,
    private val setScreenTestLastTimeUseCase: SetScreenTestLastTimeUseCase,
    private val interstitialShowManager: InterstitialShowManager,
    private val inAppAnalytics: InAppAnalytics
) : BaseViewModel<ScreenTestContract.Event, ScreenTestContract.State, ScreenTestContract.Effect>() {

    /**
     * hasActiveSubscription starts false, and no handler in this class changes it.
     */
    override fun createInitialState(): ScreenTestContract.State {
        // currentIndex indexes colorList, so with these seven colors it stays within 0..6.
        return State(
            currentScreen = ScreenTestState.PresentationScreen,
            colorList = listOf(
                Color.White, Color.Black, Color.Red, Color.Green, Color.Blue, Color.Yellow, Color.Magenta
            ),
            currentIndex = 0,
            hasActiveSubscription = false
        )
    }

    /**
     * Each event goes to exactly one handler. Only OnChangeColorIndex carries data, and its index
     * is passed on.
     */
    override fun handleEvent(event: ScreenTestContract.Event) {
        when (event) {
            Event.OnClickStartTest -> onClickStartTest()
            Event.OnFinishTest -> onFinishTest()
            Event.OnClickRestart -> onRestartTest()
            Event.OnClickGetPremium -> onClickGetPremium()
            Event.OnHideUIForTestProcessing -> onStartTestProcessing()
            Event.OnShowUIForTestProcessing -> onFinishTestProcessing()
            Event.OnClickRateApp -> onClickRateApp()
            is Event.OnChangeColorIndex -> onChangeColorIndex(event.index)
        }
    }

    /**
     * The state's currentIndex is not updated here; the index only decides whether the
     * interstitial check runs. For example, indexes 0, 3 and 6 trigger it, while 1 does not.
     */
    private fun onChangeColorIndex(index: Int) {
        viewModelScope.launch {
            // Interstitial is considered on every third color index
            if (index % 3 == 0) interstitialShowManager.showInterstitialWithTapCounterCheck()
        }
    }

    private fun onClickRateApp() {
        viewModelScope.launch { appUIManager.showRateAppDialog() }
    }

    /**
     * Hides the same three elements that onFinishTestProcessing shows again, in the same order.
     */
    private fun onStartTestProcessing() {
        viewModelScope.launch {
            appUIManager.hideAdBanner()
            appUIManager.hideBottomNavigation()
            systemUIManager.hideSystemUI()
        }
    }

    private fun onFinishTestProcessing() {
        viewModelScope.launch {
            appUIManager.showAdBanner()
            appUIManager.showBottomNavigation()
            systemUIManager.showSystemUI()
        }
    }

    private fun onClickGetPremium() {
        viewModelScope.launch { appUIManager.showEarnTime() }
    }

    /**
     * Restart goes straight to ProcessingTest, like start, without returning to the presentation
     * screen. currentIndex is not reset here.
     */
    private fun onRestartTest() {
        viewModelScope.launch {
            setState { copy(currentScreen = ScreenTestState.ProcessingTest) }
        }
    }

    private fun onFinishTest() {
        viewModelScope.launch {
            // collect() with no action runs the flow to completion, so setState below runs only
            // after the timestamp request ends. If the flow throws, the screen does not switch to
            // FinishScreenTest.
            setScreenTestLastTimeUseCase.buildRequest(System.currentTimeMillis()).collect()
            setState { copy(currentScreen = ScreenTestState.FinishScreenTest) }
        }
    }

    /**
     * Sets the same screen as onRestartTest and also leaves currentIndex unchanged.
     */
    private fun onClickStartTest() {
        viewModelScope.launch {
            setState { copy(currentScreen = ScreenTestState.ProcessingTest) }
        }
    }

}

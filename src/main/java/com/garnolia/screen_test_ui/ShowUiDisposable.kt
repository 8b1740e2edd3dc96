/*
 * Cleanup for a Compose disposable effect: when the effect leaves composition or restarts because
 * a key changed, it sends OnShowUIForTestProcessing to the view model.
 */
package com.garnolia.screen_test_ui

import androidx.compose.runtime.DisposableEffectResult
import com.garnolia.screen_test_core.model.ScreenTestContract
import com.garnolia.screen_test_core.viewmodel.ScreenTestViewModel

internal class ShowUiDisposable(private val viewModel: ScreenTestViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.setEvent(ScreenTestContract.Event.OnShowUIForTestProcessing)
    }
}

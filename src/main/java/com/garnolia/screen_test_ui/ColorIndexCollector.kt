/*
 * Handles each color index a flow emits: it first logs an analytics event tagged with the index,
 * then forwards the index to the view model as a color-change event.
 */
package com.garnolia.screen_test_ui

import com.android.analytics_collector.InAppAnalytics
import com.garnolia.screen_test_core.model.ScreenTestContract
import com.garnolia.screen_test_core.viewmodel.ScreenTestViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ColorIndexCollector(
    private val inAppAnalytics: InAppAnalytics,
    private val viewModel: ScreenTestViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        inAppAnalytics.logEvent {
            add("Screen_test_color")
            add(value)
        }
        viewModel.setEvent(ScreenTestContract.Event.OnChangeColorIndex(value))
    }
}

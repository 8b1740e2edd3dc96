/*
 * Fills an analytics event builder with the screen-test tag, the subscription status with the
 * labels premium and free, and the pager's current page under the label color.
 */
package com.garnolia.screen_test_ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import com.android.analytics_collector.EventBuilder
import com.garnolia.screen_test_core.model.ScreenTestContract

internal class ScreenTestEventLogger(
    private val pagerState: PagerState,
    private val uiState: State<ScreenTestContract.State>
) : Function1<EventBuilder, Unit> {
    /**
     * Reads the UI state and the pager when it is called, not when it is constructed.
     */
    override fun invoke(builder: EventBuilder) {
        builder.add("scrn_test")
        builder.add(
            uiState.value.hasActiveSubscription,
            "premium",
            "free"
        )
        builder.add("color")
        builder.add(pagerState.currentPage)
    }
}

/*
 * Reads the pager's current page on every call, not once at construction.
 */
package com.garnolia.screen_test_ui

import androidx.compose.foundation.pager.PagerState

internal class CurrentPageProvider(private val pagerState: PagerState) : Function0<Int> {
    override fun invoke(): Int = pagerState.currentPage
}

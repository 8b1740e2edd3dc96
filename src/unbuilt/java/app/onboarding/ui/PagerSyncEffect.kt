/*
 * Watches the pager's current page and hands each emitted value to an ActionLambda built from 5
 * and slideSource. sync suspends for as long as collection runs.
 */
package app.onboarding.ui

import app.actions.ActionLambda
import app.analytics.InAppAnalytics
import app.factory.StateFactory
import g0.PagerState

class PagerSyncEffect(private val pagerState: PagerState,
                      private val slideSource: InAppAnalytics
) {
    suspend fun sync() {
        val snapshotFlow = StateFactory.snapshotFlow { pagerState.currentPage }
        snapshotFlow.collect(ActionLambda(5, slideSource))
    }
}

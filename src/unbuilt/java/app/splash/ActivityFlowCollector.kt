/*
 * Collects the splash view model's side effects for an activity, handing each to a
 * SideEffectCollector.
 */
package app.splash

import android.app.Activity
import app.effect.SideEffectCollector

class ActivityFlowCollector(
    private val viewModel: SplashViewModel,
    private val activity: Activity
) {
    suspend fun collectSideEffects() {
        viewModel.sideEffectFlow.collect(SideEffectCollector(6, activity, viewModel))
    }
}

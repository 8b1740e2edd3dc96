/*
 * Immutable splash state; StateReducer copies it with one field changed, and the view model starts
 * every flag false.
 */
package app.splash

import app.rollout.VpnScreens
import app.viewmodel.State

data class SplashState(
    val splashPage: VpnScreens,
    val finishAdPreload: Boolean,
    val finishDataPreload: Boolean,
    val notifiticationCheck: Boolean,
    val gdprCheck: Boolean
): State

/*
 * Groups the ad-blocker screen's contract: click and fetch events come in, and State holds the
 * screen mode, subscription flag, permission dialog visibility and browser apps.
 */
package com.garnolia.adblocker_core

import com.garnolia.base.UiEffect
import com.garnolia.base.UiEvent
import com.garnolia.base.UiState

object AdBlockerContract {
    sealed class Event: UiEvent {
        object OnClickActivateAdBlocker: Event()
        object OnClickDeactivateAdBlocker: Event()
        object OnClickHideDialig: Event()
        object OnClickGetPremium: Event()
        object OnClickRateApp: Event()

        object OnFetchData: Event()
    }

    data class State(
        val screenState: ScreenState,
        val userHasSubscription: Boolean,
        val showPermissionDialog: Boolean,
        val browserList: List<AppModel>
    ): UiState

    /**
     * Effect is the screen's UiEffect base; it declares no subtypes here.
     */
    sealed class Effect: UiEffect
}

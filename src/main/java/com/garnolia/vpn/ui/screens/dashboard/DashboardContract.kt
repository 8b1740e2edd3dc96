/*
 * Groups the dashboard's event, state and effect types, each implementing the shared UiEvent,
 * UiState or UiEffect interface.
 */
package com.garnolia.vpn.ui.screens.dashboard

import com.garnolia.base.UiEffect
import com.garnolia.base.UiEvent
import com.garnolia.base.UiState

class DashboardContract {

    /**
     * Closed set of input actions, each a stateless singleton, so matching on them needs no else
     * branch.
     */
    sealed class Event : UiEvent {
        object OnNavigateToVpnScreen : Event()
        object OnFetchServerStatus : Event()
        object OnNavigateToSpeedTestScreen : Event()
        object OnNavigateToScreenTestScreen : Event()
        object OnNavigateToAdBlockerScreen : Event()
        object Earn30Minutes : Event()
        object FetchAdsInfo : Event()
    }

    /**
     * Immutable snapshot with no defaults or nullable fields, so every value must be supplied when
     * one is built.
     */
    data class State(
        val vpnStatus: Boolean,
        val connectedIp: String,
        val connectedCountry: String,
        val connectedIso: String,
        val adBlockerStatus: Boolean,
        val screenTestStatus: Boolean,
        val screenTestTitle: String,
        val speedTestStatus: Boolean,
        val speedTestLastTestTime: String,
        val hasInterstitialAd: Boolean
    ) : UiState

    sealed class Effect : UiEffect
}

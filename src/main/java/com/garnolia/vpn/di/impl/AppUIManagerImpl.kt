/*
 * Sends show and hide requests for the ad banner, the earn-time dialog, the bottom navigation and
 * the rate-app dialog to the UI, through one channel per element. Each show or hide method sends
 * true or false into its channel, and the matching flow property passes those values to whoever
 * collects it.
 */
package com.garnolia.vpn.di.impl

import com.garnolia.base.AppUIManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class AppUIManagerImpl : AppUIManager {

    /**
     * Rendezvous capacity with a drop policy instead of suspend makes a one-slot buffer, so send
     * returns at once. If a value is still unread, a new one is dropped: for example, showAdBanner
     * then hideAdBanner before any collection delivers only true.
     */
    private val showAdBannerChannel =
        Channel<Boolean>(Channel.RENDEZVOUS, onBufferOverflow = BufferOverflow.DROP_LATEST)
    private val showPaywallChannel =
        Channel<Boolean>(Channel.RENDEZVOUS, onBufferOverflow = BufferOverflow.DROP_LATEST)
    private val showBottomNavigationChannel =
        Channel<Boolean>(Channel.RENDEZVOUS, onBufferOverflow = BufferOverflow.DROP_LATEST)
    private val showRateAppChannel =
        Channel<Boolean>(Channel.RENDEZVOUS, BufferOverflow.DROP_LATEST)

    /**
     * Every getter call wraps the same channel, so with several collectors each value reaches just
     * one of them.
     */
    override val adBannerFlow: Flow<Boolean>
        get() = showAdBannerChannel.receiveAsFlow()

    override val bottomNavigation: Flow<Boolean>
        get() = showBottomNavigationChannel.receiveAsFlow()

    override val rateAppDialog: Flow<Boolean>
        get() = showRateAppChannel.receiveAsFlow()

    override val earnTimeDialog: Flow<Boolean>
        get() = showPaywallChannel.receiveAsFlow()

    override suspend fun showEarnTime() {
        showPaywallChannel.send(true)
    }

    override suspend fun hideEarnTime() {
        showPaywallChannel.send(false)
    }

    override suspend fun hideAdBanner() {
        showAdBannerChannel.send(false)
    }

    override suspend fun showAdBanner() {
        showAdBannerChannel.send(true)
    }

    override suspend fun hideBottomNavigation() {
        showBottomNavigationChannel.send(false)
    }

    override suspend fun showBottomNavigation() {
        showBottomNavigationChannel.send(true)
    }

    override suspend fun showRateAppDialog() {
        showRateAppChannel.send(true)
    }

    override suspend fun hideRateAppDialog() {
        showRateAppChannel.send(false)
    }

}

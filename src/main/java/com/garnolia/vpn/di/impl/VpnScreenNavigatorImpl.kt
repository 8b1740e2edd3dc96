/*
 * Implements the VPN module's VpnScreenNavigator, built with the app-level AppNavigator passed to
 * its constructor.
 */
package com.garnolia.vpn.di.impl

import com.garnolia.base.AppNavigator
import com.garnolia.vpn_core.VpnScreenNavigator

class VpnScreenNavigatorImpl(
    private val appNavigator: AppNavigator
) : VpnScreenNavigator {
    override suspend fun goToEarnTimeScreen() {
    }
}

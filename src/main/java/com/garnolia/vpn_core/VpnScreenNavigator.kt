/*
 * Navigation from the VPN screen to the screen for earning time.
 */
package com.garnolia.vpn_core

interface VpnScreenNavigator {
    suspend fun goToEarnTimeScreen()
}

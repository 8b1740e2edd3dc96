/*
 * Declares four suspending calls, each meant to open one destination screen.
 */
package com.garnolia.vpn.ui.screens.dashboard

interface DashboardScreenNavigator {
    suspend fun goToVpnScreen()
    suspend fun goToAdBlockerScreen()
    suspend fun goToSpeedTestScreen()
    suspend fun goToScreenTestScreen()
}

/*
 * Starts a VPN through a proxy gateway with credentials, and stops it.
 */
package com.garnolia.vpn_core

interface VpnManager {
    suspend fun startVpnWithProxy(country: String, gateway: String, login: String, password: String)
    suspend fun stopVpn()
}

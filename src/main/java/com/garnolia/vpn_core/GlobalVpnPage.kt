/*
 * Names the three top-level VPN pages: server list, idle and error.
 */
package com.garnolia.vpn_core

sealed class GlobalVpnPage {
    object ServerList : GlobalVpnPage()
    object Idle : GlobalVpnPage()
    object Error : GlobalVpnPage()
}

/*
 * Loading status of the server list: idle, loading, success or error.
 */
package com.garnolia.vpn_core

sealed class ServerListState {
    object Idle : ServerListState()
    object Loading : ServerListState()
    object Success : ServerListState()
    object Error : ServerListState()
}

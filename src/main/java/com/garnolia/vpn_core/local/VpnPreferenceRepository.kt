/*
 * Declares suspending storage for VPN session state: the service start time, the last connected
 * server, a first-start flag, the authorization status, and the token and device id used for
 * authentication.
 */
package com.garnolia.vpn_core.local

import com.garnolia.vpn_core.model.ServerInfoDataModel

interface VpnPreferenceRepository {
    suspend fun getServiceStartTime(): Long?
    suspend fun saveServiceStartTime(params: Long)
    suspend fun getLastConnectedVpnServer(): ServerInfoDataModel?
    suspend fun setLastConnectedVpnServer(serverInfo: ServerInfoDataModel): Boolean
    /**
     * The first-start flag can only be cleared here, because the setter takes no argument to set
     * it back to true.
     */
    suspend fun isFirstTimeVpnStart(): Boolean
    suspend fun setNotFirstTimeVpnStart()
    suspend fun getAuthorizationStatus(): Boolean
    suspend fun setAuthorizationStatus(status: Boolean)
    
    // Auth data storage
    suspend fun saveToken(token: String)
    suspend fun getToken(): String
    suspend fun saveDeviceId(deviceId: String)
    suspend fun getDeviceId(): String
}

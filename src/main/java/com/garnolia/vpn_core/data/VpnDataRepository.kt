/*
 * Declares the data operations behind the VPN feature: making and authorizing a device id, loading
 * servers and their credentials, connecting, starting and stopping the VPN, and reading its
 * status. Each operation returns a Flow of Resource values rather than a plain result.
 */
package com.garnolia.vpn_core.data

import com.garnolia.base.Resource
import com.garnolia.vpn_core.model.CredentialsRequest
import com.garnolia.vpn_core.model.ProxyInfo
import com.garnolia.vpn_core.model.ServerCredentials
import com.garnolia.vpn_core.model.ServerInfoDomainModel
import com.garnolia.vpn_core.model.VpnStatus

import kotlinx.coroutines.flow.Flow

interface VpnDataRepository {
    suspend fun generateDeviceId(): Flow<Resource<String>>

    suspend fun authorizeDevice(): Flow<Resource<Boolean>>

    suspend fun getServerList(): Flow<Resource<List<ServerInfoDomainModel>>>

    suspend fun getServerCredentials(params: CredentialsRequest): Flow<Resource<ServerCredentials>>

    /**
     * This is the only member that is not suspending, so a caller can get the Flow without being
     * in a coroutine.
     */
    fun connectToVpnServer(serverInfo: ServerInfoDomainModel): Flow<Resource<Boolean>>

    suspend fun startVpn(params: ProxyInfo): Flow<Resource<Boolean>>

    suspend fun stopVpn(): Flow<Resource<Boolean>>

    suspend fun getVpnStatus(): Flow<Resource<VpnStatus>>
}

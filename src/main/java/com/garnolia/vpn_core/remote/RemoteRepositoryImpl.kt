/*
 * Implements the remote contract on top of AuthService and converts each response into the app's
 * own models. The server list goes through ServerDataMapper, while credentials are copied field by
 * field; network exceptions propagate to the caller.
 */
package com.garnolia.vpn_core.remote

import com.garnolia.vpn_core.mapper.ServerDataMapper
import com.garnolia.vpn_core.model.ServerCredentials
import com.garnolia.vpn_core.model.ServerInfoDataModel

class RemoteRepositoryImpl(private val authService: AuthService,private val serverMapper: ServerDataMapper): RemoteRepository {

    override suspend fun authDevice(token: String, deviceId: String): Boolean {
        // The response body is not inspected; a call that does not throw counts as success
        val response =  authService.authDevice(token, deviceId)
        return true
    }

    override suspend fun getServerList(): List<ServerInfoDataModel> {
       return serverMapper.fromList(authService.getServers())
    }

    override suspend fun getServerCredentials(token: String, deviceId: String, serverId: Int): ServerCredentials {
        val credentials = authService.getServerCredentials(token, deviceId, serverId)
        // Only login and password are carried over into the app model.
        return ServerCredentials(credentials.login, credentials.password)
    }

}

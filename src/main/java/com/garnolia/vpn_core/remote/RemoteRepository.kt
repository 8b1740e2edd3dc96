/*
 * Data-source contract that returns app models instead of wire responses; token and deviceId are
 * handed to the calls that need authorisation.
 */
package com.garnolia.vpn_core.remote

import com.garnolia.vpn_core.model.ServerCredentials
import com.garnolia.vpn_core.model.ServerInfoDataModel

interface RemoteRepository {

    suspend fun getServerList():List<ServerInfoDataModel>
    suspend fun getServerCredentials(token: String,deviceId:String, serverId: Int):ServerCredentials
    suspend fun authDevice(token: String,deviceId:String):Boolean

}

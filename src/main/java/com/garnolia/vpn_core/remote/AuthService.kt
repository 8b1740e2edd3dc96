/*
 * Retrofit endpoints for the server list, per-device server credentials and device registration.
 * Because these suspend functions return response bodies, each call throws when the request fails.
 */
package com.garnolia.vpn_core.remote

import com.garnolia.vpn_core.remote.model.response.RemoteAuthResponse
import com.garnolia.vpn_core.remote.model.response.RemoteServerCredentials
import com.garnolia.vpn_core.remote.model.response.RemoteServerInfo
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthService {

    @GET("/servers")
    suspend fun getServers():List<RemoteServerInfo>

    /**
     * The Authorization header carries authToken as given, and deviceId and serverId fill the two
     * path segments in that order.
     */
    @GET("/creds/{device_id}/{server_id}")
    suspend fun getServerCredentials(@Header("Authorization") authToken: String,@Path("device_id") deviceId:String,@Path("server_id") serverId: Int):RemoteServerCredentials

    @POST("/devices/{device_id}")
    suspend fun authDevice(@Header("Authorization") authToken: String,@Path("device_id") deviceId:String):RemoteAuthResponse
}

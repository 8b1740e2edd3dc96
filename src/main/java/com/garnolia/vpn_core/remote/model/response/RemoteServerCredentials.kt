/*
 * Gson model of a credentials response, matched by SerializedName keys. Login and password are
 * exposed, while the id, timestamps and nested server info stay private.
 */
package com.garnolia.vpn_core.remote.model.response

import com.google.gson.annotations.SerializedName

data class RemoteServerCredentials(
    @SerializedName("created_at")
    private val createdAt: String,
    @SerializedName("id")
    private val id: Int,
    @SerializedName("login")
    val login: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("server")
    private val remoteServerInfo: RemoteServerInfo,
    @SerializedName("updated_at")
    private val updatedAt: String,
)

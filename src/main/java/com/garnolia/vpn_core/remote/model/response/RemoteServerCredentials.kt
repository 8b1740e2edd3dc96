package com.garnolia.vpn_core.remote.model.response

import json.JsonKey

/**
 * Only login and password are readable. The nested server object comes from the "server" key.
 */
data class RemoteServerCredentials(
    @JsonKey("created_at")
    private val createdAt: String,
    @JsonKey("id")
    private val id: Int,
    @JsonKey("login")
    val login: String,
    @JsonKey("password")
    val password: String,
    @JsonKey("server")
    private val remoteServerInfo: RemoteServerInfo,
    @JsonKey("updated_at")
    private val updatedAt: String,
)

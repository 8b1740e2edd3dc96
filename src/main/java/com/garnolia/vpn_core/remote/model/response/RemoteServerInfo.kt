package com.garnolia.vpn_core.remote.model.response

import json.JsonKey

data class RemoteServerInfo(
    @JsonKey("country")
    val country: String,
    @JsonKey("created_at")
    private val createdAt: String,
    @JsonKey("id")
    val id: Int,
    @JsonKey("ip")
    val ip: String,
    @JsonKey("isFree")
    val isFree: Boolean,
    @JsonKey("iso")
    val iso: String,
    @JsonKey("updated_at")
    private val updatedAt: String,
)

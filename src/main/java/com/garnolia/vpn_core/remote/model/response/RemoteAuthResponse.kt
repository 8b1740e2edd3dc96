package com.garnolia.vpn_core.remote.model.response

import json.JsonKey

/**
 * Matches JSON by JsonKey names. Field order does not affect parsing.
 */
data class RemoteAuthResponse(
    @JsonKey("id")
    private val id: Int,
    @JsonKey("uid")
    private val uid: String,
    @JsonKey("updated_at")
    private val updatedAt: String,
    @JsonKey("created_at")
    private val createdAt: String
)

package com.garnolia.vpn_core.remote.model.response

import json.JsonKey

/**
 * Parsed by JsonKey names, not property names, so renaming properties is harmless.
 */
data class Device(
    @JsonKey("created_at")
    private val createdAt: String,
    @JsonKey("id")
    private val id: Int,
    @JsonKey("uid")
    private val uid: String,
    @JsonKey("updated_at")
    private val updatedAt: String,
)

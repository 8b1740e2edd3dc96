package com.garnolia.vpn_core.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * Parsed by SerializedName names, not property names, so renaming properties is harmless.
 */
data class Device(
    @SerializedName("created_at")
    private val createdAt: String,
    @SerializedName("id")
    private val id: Int,
    @SerializedName("uid")
    private val uid: String,
    @SerializedName("updated_at")
    private val updatedAt: String,
)

package com.garnolia.vpn_core.remote.model.response

import com.google.gson.annotations.SerializedName

/**
 * Matches JSON by SerializedName names. Field order does not affect parsing.
 */
data class RemoteAuthResponse(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("uid")
    private val uid: String,
    @SerializedName("updated_at")
    private val updatedAt: String,
    @SerializedName("created_at")
    private val createdAt: String
)

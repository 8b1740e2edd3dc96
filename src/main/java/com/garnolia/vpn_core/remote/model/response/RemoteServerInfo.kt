/*
 * Gson model of one server entry, matched by SerializedName keys. Country, id, ip, isFree and iso
 * are public, and both timestamps stay private.
 */
package com.garnolia.vpn_core.remote.model.response

import com.google.gson.annotations.SerializedName

data class RemoteServerInfo(
    @SerializedName("country")
    val country: String,
    @SerializedName("created_at")
    private val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("ip")
    val ip: String,
    @SerializedName("isFree")
    val isFree: Boolean,
    @SerializedName("iso")
    val iso: String,
    @SerializedName("updated_at")
    private val updatedAt: String,
)

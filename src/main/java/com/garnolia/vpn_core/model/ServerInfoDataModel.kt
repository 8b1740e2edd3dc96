/*
 * Stored server record, where realIp holds the address resolved by ServerDataMapper.
 */
package com.garnolia.vpn_core.model

data class ServerInfoDataModel(val id: Int, val ip: String, val isFree: Boolean, val iso: String, val country: String, val realIp: String)

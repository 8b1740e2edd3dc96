/*
 * Server record for the domain layer that adds loading, connected and availability flags to the
 * data fields.
 */
package com.garnolia.vpn_core.model

data class ServerInfoDomainModel(val id: Int, val ip: String, val isFree: Boolean, val iso: String, val country: String, val realIp: String, val isLoading: Boolean, val isConnected: Boolean, val isAvailable: Boolean)

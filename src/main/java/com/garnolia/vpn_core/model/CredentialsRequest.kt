/*
 * Wraps the integer server id sent when requesting server credentials.
 */
package com.garnolia.vpn_core.model

data class CredentialsRequest(
    val serverId: Int
)

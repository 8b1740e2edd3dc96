/*
 * Pairs the login and password used for a server connection.
 */
package com.garnolia.vpn_core.model

data class ServerCredentials(
    val login: String,
    val password: String
)

/*
 * Carries the device id and secret key for an authorization request.
 */
package com.garnolia.vpn_core.model

data class AuthRequest(
    val deviceId: String,
    val secretKey: String
)

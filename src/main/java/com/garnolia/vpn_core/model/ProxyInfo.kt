/*
 * Groups a proxy's country, ip address, login and password as strings.
 */
package com.garnolia.vpn_core.model

data class ProxyInfo(
    val country: String, 
    val ip: String, 
    val login: String, 
    val password: String
)

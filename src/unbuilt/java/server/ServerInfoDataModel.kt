/*
 * Carries a server's id, two IP strings, free flag, ISO code and country.
 */
package server

data class ServerInfoDataModel(
    val id: Int,
    val ip: String,
    val isFree: Boolean,
    val iso: String,
    val country: String,
    val realIp: String
)

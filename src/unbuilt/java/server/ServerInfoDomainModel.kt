/*
 * Repeats the data model's six server fields and adds loading, connected and availability flags.
 */
package server

data class ServerInfoDomainModel(
    val id: Int,
    val ip: String,
    val isFree: Boolean,
    val iso: String,
    val country: String,
    val realIp: String,
    val isLoading: Boolean,
    val isConnected: Boolean,
    val isAvailable: Boolean
)

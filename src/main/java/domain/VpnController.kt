package domain

/**
 * Stops the running VPN connection.
 */
interface VpnController {
    fun disconnect()
}

package data

import android.content.Context
import android.content.Intent
import domain.VpnController
import org.strongswan.android.logic.CharonVpnService

/**
 * Holds the app context, which the stopwatch reads, and stops the tunnel through the VPN service.
 */
class VpnControllerImpl(
    val context: Context
) : VpnController {
    override fun disconnect() {
        context.startService(Intent(context, CharonVpnService::class.java).apply {
            action = "org.strongswan.android.CharonVpnService.DISCONNECT"
        })
    }
}

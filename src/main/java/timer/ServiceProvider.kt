package timer

import data.VpnControllerImpl
import storage.SharedPrefsHolder
import com.garnolia.vpn.service.StopwatchService

/**
 * Each call builds a new holder: type 0 gives SharedPrefsHolder, and any other type gives
 * VpnControllerImpl.
 */
class ServiceProvider(val service: StopwatchService, val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> SharedPrefsHolder(service)
        else -> VpnControllerImpl(service)
    }
}

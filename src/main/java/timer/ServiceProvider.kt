package timer

import app.analytics.ContextHolder
import app.storage.SharedPrefsHolder
import com.garnolia.vpn.service.StopwatchService

/**
 * Each call builds a new holder: type 0 gives SharedPrefsHolder, and any other type gives
 * ContextHolder.
 */
class ServiceProvider(val service: StopwatchService, val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> SharedPrefsHolder(service)
        else -> ContextHolder(service)
    }
}

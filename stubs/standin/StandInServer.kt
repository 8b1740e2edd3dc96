// Stand-in for the app's servers (the VPN backend, the speed-test host and the postback host), which
// cannot be reached from here: one local HTTP server on 127.0.0.1 and a free port. Runs and tests
// start it and point the app's URL settings (Java system properties) at it.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

object StandInServer {
    private var server: HttpServer? = null

    /** Every request it has answered, as "METHOD /path?query", oldest first. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}"

    /** Starts the server once and points the app's URL settings at it; returns its base URL. */
    @Synchronized
    fun start(): String {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                routes.forEach { (prefix, handler) ->
                    createContext(prefix) { exchange ->
                        requests.add("${exchange.requestMethod} ${exchange.requestURI}")
                        try {
                            handler(exchange)
                        } finally {
                            exchange.close()
                        }
                    }
                }
                start()
            }
        }
        // The settings are the JVM's: each start points them at this server, whichever test started
        // one before.
        settings.forEach { System.setProperty(it, baseUrl) }
        return baseUrl
    }

    /** The routes each stand-in adds, by path prefix. */
    private val routes = mutableMapOf<String, (HttpExchange) -> Unit>()

    /** The system properties that hold the app's server URLs. */
    private val settings = mutableListOf<String>()

    fun route(prefix: String, handler: (HttpExchange) -> Unit) {
        routes[prefix] = handler
    }

    fun setting(name: String) {
        settings.add(name)
    }

    fun respond(exchange: HttpExchange, code: Int, body: ByteArray, type: String = "application/json") {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
    }

    init {
        // Each stand-in adds its routes and URL settings here, e.g. BackendStandIn.register().
        SpeedTestStandIn.register()
        BackendStandIn.register()
        PostbackStandIn.register()
    }
}

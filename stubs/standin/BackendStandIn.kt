// Stand-in for the VPN backend (AuthService, by default https://api.backend.example): serves the
// servers of servers.json beside this file. GET /servers lists them; POST /devices/{device_id}
// registers a device; GET /creds/{device_id}/{server_id} gives a registered device the login of a
// server. Both device calls need the header the app sends: Authorization = lowercase hex SHA-1 of
// device_id followed by the app's secret API key; any other answers 401. The app's setting
// mixvpn.backend.url (RetrofitFactory) is pointed at it.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.security.MessageDigest
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap

object BackendStandIn {
    private val data: JsonObject by lazy {
        val file = File(System.getProperty("user.dir"), "stubs/standin/servers.json")
        JsonParser.parseString(file.readText()).asJsonObject
    }
    private val servers: List<JsonObject> get() = data.getAsJsonArray("servers").map { it.asJsonObject }

    /** Registered devices: device_id to the id the backend gave it. */
    val devices: MutableMap<String, Int> = ConcurrentHashMap()

    /** While true every call answers 503, as a backend that is down. */
    @Volatile
    var down = false

    fun register() {
        StandInServer.setting("mixvpn.backend.url")
        StandInServer.route("/servers") { exchange ->
            when {
                down -> StandInServer.respond(exchange, 503, ByteArray(0))
                exchange.requestMethod != "GET" || exchange.requestURI.path != "/servers" ->
                    StandInServer.respond(exchange, 404, ByteArray(0))
                else -> json(exchange, 200, JsonArray().apply { servers.forEach { add(publicInfo(it)) } })
            }
        }
        StandInServer.route("/devices/") { exchange ->
            val deviceId = exchange.requestURI.path.removePrefix("/devices/")
            when {
                down -> StandInServer.respond(exchange, 503, ByteArray(0))
                exchange.requestMethod != "POST" || deviceId.isEmpty() || deviceId.contains('/') ->
                    StandInServer.respond(exchange, 404, ByteArray(0))
                !authorized(exchange, deviceId) -> StandInServer.respond(exchange, 401, ByteArray(0))
                else -> {
                    val id = devices.getOrPut(deviceId) { devices.size + 1 }
                    val now = Instant.now().toString()
                    json(exchange, 200, JsonObject().apply {
                        addProperty("id", id)
                        addProperty("uid", deviceId)
                        addProperty("created_at", now)
                        addProperty("updated_at", now)
                    })
                }
            }
        }
        StandInServer.route("/creds/") { exchange ->
            val parts = exchange.requestURI.path.removePrefix("/creds/").split('/')
            val deviceId = parts.getOrNull(0).orEmpty()
            val server = servers.firstOrNull { it.get("id").asInt.toString() == parts.getOrNull(1) }
            when {
                down -> StandInServer.respond(exchange, 503, ByteArray(0))
                exchange.requestMethod != "GET" || parts.size != 2 || deviceId.isEmpty() ->
                    StandInServer.respond(exchange, 404, ByteArray(0))
                !authorized(exchange, deviceId) -> StandInServer.respond(exchange, 401, ByteArray(0))
                deviceId !in devices -> StandInServer.respond(exchange, 403, ByteArray(0))
                server == null -> StandInServer.respond(exchange, 404, ByteArray(0))
                else -> json(exchange, 200, JsonObject().apply {
                    addProperty("id", devices.getValue(deviceId) * 1000 + server.get("id").asInt)
                    addProperty("login", server.get("login").asString)
                    addProperty("password", server.get("password").asString)
                    add("server", publicInfo(server))
                    addProperty("created_at", server.get("created_at").asString)
                    addProperty("updated_at", server.get("updated_at").asString)
                })
            }
        }
    }

    /** The token the app builds: SHA-1 (lowercase hex) of the device id and the secret key. */
    fun tokenFor(deviceId: String): String =
        MessageDigest.getInstance("SHA-1")
            .digest((deviceId + data.get("secret_api_key").asString).toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    private fun authorized(exchange: HttpExchange, deviceId: String) =
        exchange.requestHeaders.getFirst("Authorization") == tokenFor(deviceId)

    /** A server as /servers shows it: without its login. */
    private fun publicInfo(server: JsonObject) = server.deepCopy().apply {
        remove("login")
        remove("password")
    }

    private fun json(exchange: HttpExchange, code: Int, body: com.google.gson.JsonElement) =
        StandInServer.respond(exchange, code, body.toString().toByteArray(Charsets.UTF_8))
}

// Stand-in for the speed-test host (http://appliwave.testdebit.info): GET /<n><K|M|G>.iso answers a file
// of that many bytes (1M = 1 MiB), and a POST to / reads the whole upload before it answers 200 OK.
// The app's setting mixvpn.speedtest.url (NetworkSpeedTestRepositoryImpl) is pointed at it.
package standin

object SpeedTestStandIn {
    private val file = Regex("/(\\d+)([KMG])\\.iso")

    /** Bytes of the last upload read in full. */
    @Volatile
    var uploadedBytes = 0L

    fun register() {
        StandInServer.setting("mixvpn.speedtest.url")
        StandInServer.route("/") { exchange ->
            val path = exchange.requestURI.path
            val size = file.matchEntire(path)?.let { m ->
                m.groupValues[1].toLong() shl when (m.groupValues[2]) { "K" -> 10; "M" -> 20; else -> 30 }
            }
            when {
                exchange.requestMethod == "GET" && size != null -> {
                    exchange.responseHeaders.add("Content-Type", "application/octet-stream")
                    exchange.sendResponseHeaders(200, size)
                    exchange.responseBody.use { out ->
                        val chunk = ByteArray(64 * 1024)
                        var left = size
                        while (left > 0) {
                            val n = minOf(left, chunk.size.toLong()).toInt()
                            out.write(chunk, 0, n)
                            left -= n
                        }
                    }
                }
                exchange.requestMethod == "POST" && path == "/" -> {
                    var read = 0L
                    val buffer = ByteArray(64 * 1024)
                    exchange.requestBody.use { input ->
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            read += n
                        }
                    }
                    uploadedBytes = read
                    StandInServer.respond(exchange, 200, "$read".toByteArray(), "text/plain")
                }
                else -> StandInServer.respond(exchange, 404, ByteArray(0))
            }
        }
    }
}

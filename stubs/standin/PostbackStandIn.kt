// Stand-in for the postback host (http://postback-server.example): GET /postback?... answers 200 OK,
// or 500 while [failing] is on. StandInServer.requests records each request it gets. The app's
// setting mixvpn.postback.url (PostbackSender's PostbackConfig) is pointed at it.
package standin

object PostbackStandIn {
    /** When true, /postback answers 500 Internal Server Error. */
    @Volatile
    var failing = false

    fun register() {
        StandInServer.setting("mixvpn.postback.url")
        StandInServer.route("/postback") { exchange ->
            StandInServer.respond(exchange, if (failing) 500 else 200, "OK".toByteArray(), "text/plain")
        }
    }
}

/*
 * Each constant is a function that builds the wait label HandleServerClickCoroutine emits during a
 * transition.
 */
package app.connection

enum class WaitStatusLabelFactory() : () -> MessageError {
    CONNECTING,
    DISCONNECTING;

    override fun invoke(): MessageError {
        return when (this) {
            CONNECTING -> MessageError("Wait for connecting")
            DISCONNECTING -> MessageError("Wait for disconnecting")
        }
    }
}

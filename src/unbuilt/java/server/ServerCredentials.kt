/*
 * Holds a login and password; as a data class, equality compares both fields.
 */
package server

data class ServerCredentials(
    val login: String,
    val password: String
)

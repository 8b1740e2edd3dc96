/*
 * Supplier that builds a new, empty KeyValueProperties on every call.
 */
package app.defaults

object KeyValuePropertiesFactory : () -> KeyValueProperties {
    override fun invoke(): KeyValueProperties = KeyValueProperties()
}

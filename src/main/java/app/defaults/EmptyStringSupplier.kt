/*
 * Supplier that always returns an empty string, used as a property default.
 */
package app.defaults

object EmptyStringSupplier : () -> String {
    override fun invoke(): String {
        return ""
    }
}

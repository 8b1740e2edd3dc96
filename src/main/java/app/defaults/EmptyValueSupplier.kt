/*
 * Supplier that returns an empty string typed as Any, the default for untyped values.
 */
package app.defaults

object EmptyValueSupplier : () -> Any {
    override fun invoke(): Any = ""
}

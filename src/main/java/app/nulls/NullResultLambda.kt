/*
 * A zero-argument function object that always returns null; INSTANCE is one shared copy built with
 * arity zero.
 */
package app.nulls

import kotlin.jvm.internal.Lambda

class NullResultLambda(arity: Int) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullResultLambda(0)
    }
}

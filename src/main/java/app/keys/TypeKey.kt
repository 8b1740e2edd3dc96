/*
 * Koin qualifier whose value is the full name of a Kotlin class. Equality and hashing use only
 * that name, so keys built from the same class match.
 */
package app.keys

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

class TypeKey constructor(type: KClass<*>) :
    Qualifier {
    override val value: String = type.getFullName()

    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other)
            return true
        if (other == null || this::class.java !== other::class.java)
            return false

        return value == (other as TypeKey).value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        // Prints the name wrapped as q:'name'.
        return "q:'$value'"
    }

}

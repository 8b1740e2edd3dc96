/*
 * Koin qualifier keyed by a plain string. Two keys are equal exactly when their strings match, and
 * toString returns the bare string.
 */
package app.keys

import org.koin.core.qualifier.Qualifier

class ValueKey constructor(override val value: String) : Qualifier {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueKey) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}

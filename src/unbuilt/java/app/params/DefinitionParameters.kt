/*
 * Holds an ordered list of values and hands them out by type. Lookups prefer the value at a moving
 * cursor and fall back to the first match anywhere in the list.
 */
package app.params

import ui.ClassRef
import java.util.ArrayList

open class DefinitionParameters(val _values: List<Any?> = ArrayList()) {

    val firstOnly: Boolean? = null
    var index: Int = 0

    /**
     * With values [1, "a"], asking for an Int returns 1 and moves the cursor to 1. Asking again
     * misses at "a" and falls back to 1.
     */
    open fun findOfType(clazz: ClassRef): Any? {
        if (_values.isEmpty()) return null
        return when (firstOnly) {
            null -> nextOfType(clazz) ?: _values.firstOrNull(clazz::isInstance)
            true -> nextOfType(clazz)
            else -> _values.firstOrNull(clazz::isInstance)
        }
    }

    fun nextOfType(clazz: ClassRef): Any? {
        val fromSequence = _values[index]
        val item = fromSequence.takeIf { clazz.isInstance(it) }
        if (item != null && index < _values.lastIndex) {
            index++
        }
        return item
    }

    final override fun toString(): String {
        return StringBuilder().run {
            append("DefinitionParameters")
            append(
                _values.toList().toString()
            )
            toString()
        }
    }
}

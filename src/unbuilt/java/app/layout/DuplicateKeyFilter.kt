/*
 * Trims an item source in place so that few items share the same contentType value from
 * keySelector. Two items count as equivalent when those values match.
 */
package app.layout

import app.ui.ItemSource
import app.ui.KeyFilter

class DuplicateKeyFilter(val keySelector: ItemContentFactory) : KeyFilter {
    /**
     * Per-key counts from the latest filterItems run, cleared at the start of each run, so keys
     * never carry over between sources.
     */
    val duplicateCounts = mutableMapOf<Any?, Int>()

    override fun areEquivalent(first: Any?, second: Any?): Boolean {
        return keySelector.contentType(first) == keySelector.contentType(second)
    }

    override fun filterItems(source: ItemSource) {
        duplicateCounts.clear()
        val iterator = source.items.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val key = keySelector.contentType(next)
            // Counts stop at 7, so items stay in source order. Example: the eighth item with a
            // given key finds count 7 and is removed, as is every later one.
            val count = duplicateCounts[key] ?: 0
            // Keep at most 7 items per key.
            if (count != 7)
                duplicateCounts.put(key, count + 1)
            else
                iterator.remove()
        }
    }
}

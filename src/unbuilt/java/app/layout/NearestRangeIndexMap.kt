/*
 * Builds key-to-index and index-to-key lookups for the indices of nearestRange that exist in the
 * interval content. The constructor clamps the range and walks the intervals overlapping it,
 * handing each to an IntervalRecorder along with the map and this object.
 */
package app.layout

import androidx.collection.MutableObjectIntMap
import androidx.collection.ObjectIntMap
import androidx.collection.emptyObjectIntMap
import animation.IntervalRecorder

/**
 * An optimized IndexMapping implementation to keep a Nearest Range mappings.
 */
public class NearestRangeIndexMap(
    nearestRange: IntRange,
    intervalContent: androidx.compose.foundation.lazy.layout.b_2,
) : IndexMapping {
    val map: ObjectIntMap<Any>
    val items: Array<Any?>
    val startIndex: Int

    init {
        val intervals = intervalContent.i()
        val startIndex = nearestRange.first
        check(startIndex >= 0) { "negative nearestRange.first" }
        // Clamps to the last existing item, e.g. range 5..20 over 12 items gives 5..11 and a
        // 7-slot array.
        val endIndex = minOf(nearestRange.last, intervals.size - 1)
        // When the range starts past the end, startIndex 0 and an empty array make getKey return
        // null for every index.
        if (endIndex < startIndex) {
            map = emptyObjectIntMap()
            items = emptyArray()
            this.startIndex = 0
        } else {
            items = arrayOfNulls(endIndex - startIndex + 1)
            this.startIndex = startIndex
            val indexMap = MutableObjectIntMap<Any>(items.size)
            val record = IntervalRecorder(
                startIndex,
                endIndex,
                indexMap,
                this,
            )
            intervals.checkIndexBounds(startIndex)
            intervals.checkIndexBounds(endIndex)
            if (endIndex < startIndex) {
                throw IllegalArgumentException("toIndex ($endIndex) should be not smaller than fromIndex " + "($startIndex)")
            } else {
                val content = intervals.vector
                val start = androidx.compose.foundation.lazy.layout.b_2.f(startIndex, content)
                var index = start
                var localIndex = (content.array[start] as NestedInterval).startIndex
                // Starts at the interval f picks for startIndex and advances by each interval's
                // size until the running start passes endIndex, recording each overlapping
                // interval once.
                while (localIndex <= endIndex) {
                    val interval = content.array[index] as NestedInterval
                    record.invoke(interval)
                    localIndex = localIndex + interval.size
                    index++
                }
            }
            map = indexMap
        }
    }

    override fun getIndex(key: Any): Int {
        // Keys outside the recorded range give -1.
        return map.getOrDefault(key, -1)
    }

    override fun getKey(index: Int): Any? {
        // Example: with startIndex 5, index 4 maps to slot -1 and returns null.
        val localIndex = index - startIndex
        return if (localIndex in items.indices) items[localIndex] else null
    }
}

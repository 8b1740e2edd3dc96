package comparison

/**
 * Compares two values by the natural order of the values that [selector] returns for them.
 */
class SelectorComparator<T>(val selector: (T) -> Comparable<*>?) : Comparator<T> {
    /**
     * compareValues puts a null selector result before any non-null result.
     */
    override fun compare(a: T, b: T) = compareValues(selector(a), selector(b))
}

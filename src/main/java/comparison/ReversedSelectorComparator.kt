package comparison

/**
 * Compares two values by the reversed natural order of the values that [selector] returns for them.
 */
class ReversedSelectorComparator<T>(val selector: (T) -> Comparable<*>?) : Comparator<T> {
    /**
     * The arguments are swapped, so null selector results sort after all non-null ones.
     */
    override fun compare(a: T, b: T) = compareValues(selector(b), selector(a))
}

/*
 * Stores a hash set in two parallel arrays: `control` holds one byte per slot, eight to a Long,
 * and `slots` holds the element at the same index. `contains` probes eight control bytes at a time
 * for the element's seven-bit tag, starting at a hash index masked by `capacity`. `equals`,
 * `hashCode` and `toString` walk the control Longs in order and use the element of every byte
 * below 128.
 */
package app.collections

/**
 * An unordered set of object keys.
 *
 * @param E the element type
 */
public abstract class ObjectSet<E> {

    /**
     * Control bytes, one per slot; values below 128 mark occupied slots.
     */
    public lateinit var control: LongArray

    /**
     * Elements stored in the slots.
     */
    public lateinit var slots: Array<Any?>

    /**
     * Table capacity, used as the probe mask.
     */
    @JvmField
    public var capacity: Int = 0

    /**
     * Number of elements in the set.
     */
    @JvmField
    public var elements: Int = 0

    /**
     * Returns `true` if the set contains the specified [element].
     */
    public operator fun contains(element: E): Boolean {
        val hash = (element?.hashCode() ?: 0) * -862048943
        // The shifted xor mixes low hash bits upward; the bits above the seven-bit tag pick the
        // start index.
        val spread = hash xor (hash shl 16)
        val h2 = spread and 0x7f
        val mask = capacity
        var index = (spread ushr 7) and mask
        var step = 0
        // Open-addressing probe over groups of eight control bytes.
        while (true) {
            val c = control
            val group = index shr 3
            // Bit offset of the start byte in its Long: index 11 gives group 1 and shift 24.
            val shift = (index and 7) shl 3
            val low = c[group] ushr shift
            // Joins two Longs so word holds the eight bytes starting at index. For shift 0, `shl
            // 64` would not shift at all, so the mask, zero only then, drops the second Long.
            val word = ((c[group + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            val matches = h2 * 72340172838076673L xor word
            // Each set bit left in m marks a byte that may match h2; comparing the element
            // confirms it.
            var m = matches.inv() and (matches - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (m != 0L) {
                // The byte position of the lowest set bit plus index, masked, gives the slot,
                // wrapping past capacity back to the start.
                val slot = ((m.countTrailingZeroBits() shr 3) + index) and mask
                if (slots[slot] != element) {
                    m = m and (m - 1L)
                    continue
                }
                return slot >= 0
            }
            // A word passing this test ends the probe with false; otherwise the next group is
            // read.
            if ((word and (word.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return false
            }
            // Offsets from the start grow as 8, 24, 48 and so on before masking.
            step += 8
            index = (index + step) and mask
        }
    }

    /**
     * Returns `true` if the set is empty (contains no elements).
     */
    public val isEmpty: Boolean get() = elements == 0

    override fun equals(other: Any?): Boolean {
        if (other === this)
            return true
        if (other !is ObjectSet<*>)
            return false

        // Compare sizes
        if (other.elements != elements)
            return false

        @Suppress("UNCHECKED_CAST")
        val otherSet = other as ObjectSet<Any?>
        val s = slots
        val c = control
        // Arrays shorter than two Longs leave last negative and are treated as empty.
        val last = c.size - 2

        // Check each element
        if (last >= 0) {
            var i = 0
            while (true) {
                var word = c[i]
                // Groups failing this test are skipped without reading their slots.
                if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    // Gives 8 for i below last and 7 at last: (i - last).inv() is non-negative
                    // until i equals last, where it is -1 and ushr 31 yields 1.
                    val count = 8 - ((i - last).inv() ushr 31)
                    for (j in 0 until count) {
                        // The low byte is the control for slot i * 8 + j; word then shifts right 8
                        // for the next slot. Any element missing from other makes the sets
                        // unequal.
                        if ((0xffL and word) < 128L && !otherSet.contains(s[(i shl 3) + j])) {
                            return false
                        }
                        word = word shr 8
                    }
                    if (count != 8) {
                        return true
                    }
                }
                if (i == last) {
                    return true
                }
                i++
            }
        }

        return true
    }

    /**
     * Sums element hashes, with null counting as 0, so slot order does not matter, matching the
     * order-free equals.
     */
    override fun hashCode(): Int {
        val s = slots
        val c = control
        val last = c.size - 2
        var result = 0
        if (last >= 0) {
            var i = 0
            while (true) {
                var word = c[i]
                if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    val count = 8 - ((i - last).inv() ushr 31)
                    for (j in 0 until count) {
                        if ((0xffL and word) < 128L) {
                            val v = s[(i shl 3) + j]
                            result += v?.hashCode() ?: 0
                        }
                        word = word shr 8
                    }
                    if (count != 8) {
                        return result
                    }
                }
                if (i == last) {
                    return result
                }
                i++
            }
        }
        return result
    }

    override fun toString(): String {
        // Printing the set itself as "(this)" keeps a set that contains itself from recursing.
        val transform: Function1<Any?, Any?> = { if (it === this) "(this)" else it.toString() }
        return buildString {
            append("[")
            val s = slots
            val c = control
            val last = c.size - 2
            var count = 0
            if (last >= 0) {
                var i = 0
                while (true) {
                    var word = c[i]
                    if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                        val groupSize = 8 - ((i - last).inv() ushr 31)
                        for (j in 0 until groupSize) {
                            if ((word and 0xffL) < 128L) {
                                val v = s[(i shl 3) + j]
                                if (count == -1) {
                                    append("...")
                                    return@buildString
                                }

                                if (count != 0)
                                    append(", ")
                                append(transform.invoke(v) as CharSequence)
                                count++
                            }

                            word = word shr 8
                        }
                        if (groupSize != 8) {
                            break
                        }
                    }
                    if (i == last) {
                        break
                    }
                    i++
                }
            }
            append("]")
        }
    }

}

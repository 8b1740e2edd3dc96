/*
 * Holds a span's styling values and gives it value-based equality and hashing. Two instances with
 * the same label, options, colors, sizes, weights, spacings and count compare equal and hash
 * alike. The two weights are compared through FontSettings helpers instead of plain integer
 * equality, and hashCode folds every field in using the multiplier 31.
 */
package app.ui.spans

import floathash.FloatHash
import inthash.IntHash
import styling.FontSettings

class SpanStyleSpec(
    val label: String,
    val options: List<*>,
    val count: Int,
    val colorA: FontSettings?,
    val sizeA: Float,
    val colorB: FontSettings?,
    val sizeB: Float,
    val sizeC: Float,
    val weightA: Int,
    val weightB: Int,
    val spaceA: Float,
    val spaceB: Float,
    val spaceC: Float,
    val spaceD: Float
) : BaseSpan() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals a
        // SpanStyleSpec, even when every field matches.
        if (other == null || SpanStyleSpec::class.java != other.javaClass) return false
        other as SpanStyleSpec
        if (label != other.label) return false
        if (colorA != other.colorA) return false
        // Floats use primitive comparison, so a NaN size never equals itself and 0.0 equals -0.0.
        if (sizeA != other.sizeA) return false
        if (colorB != other.colorB) return false
        if (sizeB != other.sizeB) return false
        if (sizeC != other.sizeC) return false
        // Equality of the two weights follows these FontSettings helpers, not ==.
        if (!FontSettings.weightEquals(weightA, other.weightA)) return false
        if (!FontSettings.secondaryWeightEquals(weightB, other.weightB)) return false
        if (spaceA != other.spaceA) return false
        if (spaceB != other.spaceB) return false
        if (spaceC != other.spaceC) return false
        if (spaceD != other.spaceD) return false
        if (count != other.count) return false
        // Options are compared last, as a whole list, after all the scalar fields.
        return options == other.options
    }

    override fun hashCode(): Int {
        // Each step adds the next field's hash and multiplies by 31. For example, a label hash of
        // 5 gives 155, and the next line gives (options hash + 155) * 31.
        var result = label.hashCode() * 31
        result = (options.hashCode() + result) * 31
        // A null color contributes 0.
        result = (result + (colorA?.hashCode() ?: 0)) * 31
        result = FloatHash.combine(sizeA, result, 31)
        result = (result + (colorB?.hashCode() ?: 0)) * 31
        result = FloatHash.combine(sizeB, result, 31)
        result = FloatHash.combine(sizeC, result, 31)
        result = IntHash.combine(weightA, result, 31)
        result = IntHash.combine(weightB, result, 31)
        result = FloatHash.combine(spaceA, result, 31)
        result = FloatHash.combine(spaceB, result, 31)
        result = FloatHash.combine(spaceC, result, 31)
        result = FloatHash.combine(spaceD, result, 31)
        // Count is added at the end without a final multiply by 31.
        return count.hashCode() + result
    }
}

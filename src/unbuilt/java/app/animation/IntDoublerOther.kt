/*
 * Converts to Int, dropping any fraction, then doubles: 150 becomes 300.
 */
package app.animation

object IntDoublerOther : (Number) -> Int {
    override fun invoke(number: Number): Int = number.toInt() * 2
}

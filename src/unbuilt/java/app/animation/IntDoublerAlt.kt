/*
 * Used as a slide-in start offset: a 40 px height gives 80.
 */
package app.animation

object IntDoublerAlt : (Number) -> Int {
    override fun invoke(number: Number): Int = number.toInt() * 2
}

/*
 * Truncates a Number to Int and then doubles it, so 2.7 gives 4. Null or non-numbers throw.
 */
package app.animation

object DoubleIntMapper : (Any?) -> Int {
    override fun invoke(o: Any?): Int {
        return (o as Number).toInt() * 2
    }
}

/*
 * Turns a size into twice itself, truncating first: 2.9 gives 4.
 */
package app.animation

/**
 * 滑动偏移量：取完整尺寸的两倍。
 */
object IntDoubler : (Number) -> Int {
    override fun invoke(number: Number): Int = number.toInt() * 2
}

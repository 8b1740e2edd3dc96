/*
 * Doubles an index in the same way as DoubleIndexFirst, so 4 becomes 8.
 */
package com.garnolia.screen_test_ui

internal object DoubleIndexSecond : Function1<Int, Int> {
    override fun invoke(i: Int): Int = i * 2
}

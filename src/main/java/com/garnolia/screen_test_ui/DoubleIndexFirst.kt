/*
 * Maps an index to twice its value, so 3 becomes 6.
 */
package com.garnolia.screen_test_ui

internal object DoubleIndexFirst : Function1<Int, Int> {
    override fun invoke(i: Int): Int = i * 2
}

/*
 * Lambda that doubles an Int, so 21 gives 42; results past Int range wrap around.
 */
package com.garnolia.screen_test_ui

internal val DoubleInt = { it: Int -> it * 2 }

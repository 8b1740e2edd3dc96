/*
 * Public function value that doubles an Int, so 5 gives 10.
 */
package com.garnolia.screen_test_ui

val timesTwo: (Int) -> Int = { it * 2 }

/*
 * Formats a millisecond duration as zero-padded hours, minutes and seconds; for example, 3723000
 * gives 01:02:03.
 */
package com.garnolia.common.ext

fun Long.millisecondsToHHmmss(): String {
    val sec = this / 1000 % 60
    val min = this / 1000 / 60 % 60
    val hou = this / 1000 / 60 / 60
    return String.format("%02d:%02d:%02d", hou, min, sec)
}

/*
 * A closed set of speed test screens: test, result or error.
 */
package com.garnolia.speed_test_core

sealed class SpeedTestScreenState(){
    object TestScreen:SpeedTestScreenState()
    object ResultScreen:SpeedTestScreenState()
    object ErrorScreen:SpeedTestScreenState()
}

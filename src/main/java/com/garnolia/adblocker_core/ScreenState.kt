/*
 * Lists the screen modes Idle, Preview and Statistics as singletons, so a when over them can be
 * exhaustive.
 */
package com.garnolia.adblocker_core

sealed class ScreenState {
    object Idle : ScreenState()
    object Preview: ScreenState()

    object Statistics : ScreenState()

}

/*
 * Dialog state: hidden, or shown with a title and an animation flag.
 */
package com.garnolia.common.manager

sealed class WatchAdsState {
    object Hide : WatchAdsState()
    data class DialogMessage(val title: String, val animate: Boolean = false) : WatchAdsState()
}

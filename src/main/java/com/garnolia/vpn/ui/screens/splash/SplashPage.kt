/*
 * Lists the splash screen's pages; SplashAnimation is the only one.
 */
package com.garnolia.vpn.ui.screens.splash

sealed class SplashPage {
    object SplashAnimation : SplashPage()
}

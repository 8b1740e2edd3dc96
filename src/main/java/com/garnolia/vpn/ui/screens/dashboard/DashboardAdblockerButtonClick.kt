/*
 * Wraps a click callback so each invocation forwards to it unchanged.
 */
package com.garnolia.vpn.ui.screens.dashboard

internal class DashboardAdblockerButtonClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}

/*
 * Produces a toast effect asking the user to wait for connection.
 */
package com.garnolia.vpn_core

internal object WaitForConnectingEffect
    : () -> VpnScreenContract.Effect {
    override fun invoke() = VpnScreenContract.Effect.ShowToastMessage(
        "Wait for connecting",
    )
}

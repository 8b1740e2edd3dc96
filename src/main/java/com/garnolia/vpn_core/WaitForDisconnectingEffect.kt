/*
 * Produces a toast effect asking the user to wait for disconnection.
 */
package com.garnolia.vpn_core

internal object WaitForDisconnectingEffect
    : () -> VpnScreenContract.Effect {
    override fun invoke() = VpnScreenContract.Effect.ShowToastMessage(
        "Wait for disconnecting",
    )
}

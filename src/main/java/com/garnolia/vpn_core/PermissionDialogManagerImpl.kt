/*
 * Show calls push true and hide calls push false through one channel, which collectors read as a
 * flow.
 */
package com.garnolia.vpn_core

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

internal class PermissionDialogManagerImpl : PermissionDialogManager {

    /**
     * trySend never suspends, and with drop-latest overflow a signal sent while an earlier one is
     * still unread is discarded.
     */
    private val permissionDialogState = Channel<Boolean>(capacity = 0, BufferOverflow.DROP_LATEST)

    /**
     * Each value reaches only one collector of this flow.
     */
    override suspend fun getPermissionDialogStateFlow(): Flow<Boolean> = permissionDialogState.receiveAsFlow()

    override suspend fun showPermissionDialog() {
        permissionDialogState.trySend(true)
    }

    override suspend fun hidePermissionDialog() {
        permissionDialogState.trySend(false)
    }

}

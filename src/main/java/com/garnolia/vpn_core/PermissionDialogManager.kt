/*
 * Signals whether the VPN permission dialog should be shown, as a flow of booleans.
 */
package com.garnolia.vpn_core

import kotlinx.coroutines.flow.Flow

interface PermissionDialogManager {
    suspend fun getPermissionDialogStateFlow(): Flow<Boolean>
    suspend fun showPermissionDialog()
    suspend fun hidePermissionDialog()
}

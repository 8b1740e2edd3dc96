/*
 * Holds a single visibility flag for the system UI, starting as shown (true). Hide and show
 * overwrite it, and StateFlow collectors only see changes.
 */
package com.garnolia.vpn.di.impl

import com.garnolia.base.SystemUIManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SystemUIManagerImpl : SystemUIManager {
    private val _uiState = MutableStateFlow(true)
    override val uiState: StateFlow<Boolean> = _uiState.asStateFlow()

    override suspend fun hideSystemUI() {
        _uiState.emit(false)
    }

    override suspend fun showSystemUI() {
        _uiState.emit(true)
    }
}

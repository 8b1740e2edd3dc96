/*
 * Holds the current watch-ads dialog state, starting hidden, for observers to collect.
 */
package com.garnolia.common.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class WatchAdsDialogManager {
    private val dialogContent = MutableStateFlow<WatchAdsState>(WatchAdsState.Hide)

    val dialogStateFlow: Flow<WatchAdsState> get() = dialogContent.asSharedFlow()

    suspend fun sendDialogMessage(message: WatchAdsState) {
        // StateFlow ignores a value equal to the current one, so identical messages do not notify
        // again.
        dialogContent.emit(message)
    }
}

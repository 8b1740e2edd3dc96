/*
 * Callback that unlocks one server in the view model's list and then shows a reward dialog for 1.5
 * seconds before hiding it. All the work runs in a coroutine launched in viewModelScope, so invoke
 * returns at once.
 */
package com.garnolia.vpn_core

import androidx.lifecycle.viewModelScope
import com.garnolia.common.manager.WatchAdsState
import com.garnolia.vpn_core.model.ServerInfoDomainModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class LockedServerUnlocker(
    private val viewModel: VpnScreenViewModel,
    private val server: ServerInfoDomainModel,
) : (Boolean) -> Unit {
    override fun invoke(
        value: Boolean,
    ): Unit = with(viewModel) {
        viewModelScope.launch {
            setState {
                // The new serverList comes from currentState, with isAvailable set to true on the
                // entry matched by this server's id.
                copy(
                    serverList = reduceListItemById(
                        currentState.serverList,
                        server.id,
                    ) { serverInfo ->
                        serverInfo.copy(
                            isAvailable = true,
                        )
                    },
                )
            }
            watchAdsDialogManager.sendDialogMessage(
                WatchAdsState.DialogMessage(
                    "Congratulations!\nYou earned an additional PREMIUM VPN server",
                ),
            )
            // The delay suspends only this coroutine; if viewModelScope is cancelled first, the
            // Hide message is never sent.
            delay(1500)
            watchAdsDialogManager.sendDialogMessage(WatchAdsState.Hide)
        }
    }
}

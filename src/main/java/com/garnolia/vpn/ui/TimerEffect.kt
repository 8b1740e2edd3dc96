/*
 * Calls TimerManager.recalculate roughly once a second for as long as this composable stays in
 * composition.
 */
package com.garnolia.vpn.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.garnolia.common.manager.TimerManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.koin.core.context.GlobalContext

@Composable
public fun TimerEffect(
    manager: TimerManager = remember { GlobalContext.get().get<TimerManager>() },
) {
    // Keyed on Unit, so recomposition never restarts the loop; leaving composition cancels it.
    LaunchedEffect(Unit) {
        while (isActive) {
            delay(1_000)
            manager.recalculate()
        }
    }
}

/*
 * Ties app-open ad handling to the current LifecycleOwner: each onStart calls showIfReady and each
 * onStop calls loadAppOpen.
 */
package com.garnolia.vpn.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garnolia.base.AppOpenShowManager
import org.koin.androidx.compose.get

@Composable
fun AppOpenManagerEffects(
    manager: AppOpenShowManager = get()
) {

    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current

    val lifecycleObserver = object : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)

            manager.showIfReady()
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)

            manager.loadAppOpen()
        }

    }

    // The observer is not a key, so the one registered comes from the composition where the effect
    // last ran; if the lifecycle is already started, adding it delivers onStart at once.
    DisposableEffect(lifecycleOwner, manager) {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

}

/*
 * Mirrors the state of strongSwan's VpnStateService into VpnMonitoringDataSource while the host
 * lifecycle lives. The observer starts and binds the service on create. The connection stores the
 * bound service and registers a listener that pushes its current state, or DISABLED when unbound,
 * to the source on Dispatchers.Default. Disconnect reports DISABLED, and onDestroy unregisters,
 * stops and unbinds. The mutable vpnService is the shared link between listener, connection and
 * observer.
 */
package com.garnolia.vpn.ui

import android.content.ComponentName
import android.content.Context.BIND_AUTO_CREATE
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.garnolia.vpn.domain.VpnMonitoringDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.strongswan.android.logic.VpnStateService

@Composable
public fun VpnStateServiceEffects(
    source: VpnMonitoringDataSource = remember { GlobalContext.get().get<VpnMonitoringDataSource>() },
) {
    val scope = rememberCoroutineScope()

    val owner = LocalLifecycleOwner.current
    val ctx = LocalContext.current

    // Null before binding and after disconnect or destroy; the listener then reports DISABLED.
    var vpnService: VpnStateService? = null

    val listener = VpnStateService.VpnStateListener {
        scope.launch(Dispatchers.Default) {
            source.updateStatus(vpnService?.state ?: VpnStateService.State.DISABLED)
        }
    }

    val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            vpnService = (service as? VpnStateService.LocalBinder)?.service

            // The guard stops a reconnect from adding the listener twice; a binder that is not a
            // LocalBinder leaves vpnService null.
            if (vpnService?.containsListener(listener) == false) vpnService?.registerListener(
                listener
            )
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            vpnService?.unregisterListener(listener)
            vpnService = null

            scope.launch(Dispatchers.Default) {
                source.updateStatus(VpnStateService.State.DISABLED)
            }
        }
    }

    val observer = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)

            val intent = Intent(ctx, VpnStateService::class.java)

            // Starting as well as binding keeps the service running apart from this binding until
            // stopService.
            ctx.startService(intent)
            ctx.bindService(intent, connection, BIND_AUTO_CREATE)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            if (vpnService?.containsListener(listener) == false) vpnService?.registerListener(
                listener
            )
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)

            val intent = Intent(ctx, VpnStateService::class.java)

            vpnService?.unregisterListener(listener)
            vpnService = null

            ctx.stopService(intent)
            ctx.unbindService(connection)
        }
    }

    DisposableEffect(owner) {
        // A lifecycle already past CREATED replays onCreate to a new observer, so binding still
        // happens when composed late.
        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
            // After a normal destroy the state is DESTROYED and onDestroy has already run, so this
            // only covers disposal while the owner lives.
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) observer.onDestroy(owner)
        }
    }
}

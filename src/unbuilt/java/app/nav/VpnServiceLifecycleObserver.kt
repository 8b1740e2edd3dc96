/*
 * Ties the VPN state service to a lifecycle owner, using the connection and the service reference
 * that it shares with the listener.
 */
package app.nav

import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import org.strongswan.android.logic.VpnStateService

// Starts and binds the service on create, registers the listener on resume, stops and unbinds on destroy
class VpnServiceLifecycleObserver(
    private val context: Context,
    private val connection: VpnServiceConnection,
    private val serviceRef: Ref.ObjectRef<VpnStateService?>,
    private val listener: VpnStateBridge,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        val intent = Intent(context, VpnStateService::class.java)
        // Starting the service as well as binding it keeps it running apart from the binding until
        // stopService in onDestroy.
        context.startService(intent)
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        // Until the connection has bound, the reference is null and nothing happens;
        // onServiceConnected registers the listener at that point.
        serviceRef.element?.registerListener(listener)
    }

    override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        // Unregisters through the reference before unbinding, while the service can still be
        // reached.
        serviceRef.element?.unregisterListener(listener)
        context.stopService(Intent(context, VpnStateService::class.java))
        context.unbindService(connection)
    }
}

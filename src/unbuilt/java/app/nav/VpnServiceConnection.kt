/*
 * Keeps the shared service reference in step with the binding. On connect it stores the bound
 * service and registers the listener. On disconnect it unregisters, clears the reference and
 * reports DISABLED to the view model.
 */
package app.nav

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.analytics.DisabledStateHolder
import app.vpn.VpnViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.strongswan.android.logic.VpnStateService

// Handles actual connect/disconnect, updating the service reference and listener lifecycle
class VpnServiceConnection(
    private val serviceRef: Ref.ObjectRef<VpnStateService?>,
    private val listener: VpnStateBridge,
    private val scope: CoroutineScope,
    private val viewModel: VpnViewModel,
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // A binder that is not a VpnStateService.LocalBinder leaves the reference null, so no
        // listener is registered.
        serviceRef.element = (binder as? VpnStateService.LocalBinder)?.service
        serviceRef.element?.registerListener(listener)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Unregisters before clearing, because once the reference is null the service can no
        // longer be reached here.
        serviceRef.element?.unregisterListener(listener)
        serviceRef.element = null
        // Report the VPN as disabled once the service is gone
        scope.launch(Dispatchers.Default) {
            (viewModel as DisabledStateHolder).vpnState.emit(VpnStateService.State.DISABLED)
        }
    }
}

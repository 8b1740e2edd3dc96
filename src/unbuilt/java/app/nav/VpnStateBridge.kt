/*
 * Forwards each state change of the VPN state service to the view model's vpnState, reading the
 * current state from the shared reference.
 */
package app.nav

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics.DisabledStateHolder
import app.vpn.VpnViewModel
import org.strongswan.android.logic.VpnStateService
import kotlin.jvm.internal.Ref

// Implements the service listener to push the current service state into the view model
class VpnStateBridge(
    private val scope: CoroutineScope,
    private val viewModel: VpnViewModel,
    private val serviceRef: Ref.ObjectRef<VpnStateService?>,
) : VpnStateService.VpnStateListener {

    override fun stateChanged() {
        scope.launch(Dispatchers.Default) {
            // The reference is read inside the coroutine, so it holds its value when the coroutine
            // runs; null emits DISABLED.
            val svc = serviceRef.element
            (viewModel as DisabledStateHolder).vpnState.emit(svc?.state ?: VpnStateService.State.DISABLED)
        }
    }
}

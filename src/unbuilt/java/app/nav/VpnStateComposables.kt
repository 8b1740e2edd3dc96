package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.vpn.VpnViewModel
import kotlin.jvm.internal.Ref
import org.koin.compose.koinInject
import org.strongswan.android.logic.VpnStateService

// Binds to the VPN state service and keeps the view model's state in sync with it.
@Composable
fun observeVpnState(
    viewModel: VpnViewModel = koinInject()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Holds null until the connection binds; it is recreated on every composition, as are the
    // objects below.
    val serviceRef = Ref.ObjectRef<VpnStateService?>()

    // Listener, connection and lifecycle observer share the same service reference
    val listener = VpnStateBridge(scope, viewModel, serviceRef)
    // Built after the listener, which both the connection and the observer take.
    val connection = VpnServiceConnection(serviceRef, listener, scope, viewModel)
    val lifecycleObserver = VpnServiceLifecycleObserver(context, connection, serviceRef, listener)

    // Added to the owner's lifecycle each time this function composes
    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
}

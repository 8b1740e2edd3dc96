package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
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
    // Holds null until the connection binds; it is kept across compositions, as are the
    // objects below.
    val serviceRef = remember { Ref.ObjectRef<VpnStateService?>() }

    // Listener, connection and lifecycle observer share the same service reference
    val listener = remember(scope, viewModel, serviceRef) { VpnStateBridge(scope, viewModel, serviceRef) }
    // Built after the listener, which both the connection and the observer take.
    val connection = remember(serviceRef, listener, scope, viewModel) {
        VpnServiceConnection(serviceRef, listener, scope, viewModel)
    }
    val lifecycleObserver = remember(context, connection, serviceRef, listener) {
        VpnServiceLifecycleObserver(context, connection, serviceRef, listener)
    }

    // Added to the owner's lifecycle once and removed when this function leaves composition
    DisposableEffect(lifecycleOwner, lifecycleObserver) {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
    }
}

package app.connection

import kotlinx.coroutines.CoroutineScope
import p5.I

/**
 * Waits until the state reports the connected status.
 */
internal class DelayedFetchCollector(private val viewModel: MainViewModel) : suspend CoroutineScope.() -> Any? {
    /**
     * Returns Any?, so callers cast the result. StartupCoroutine reads it as ScreenState?.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.stateFlow.I(ConnectionStateCheck())
}

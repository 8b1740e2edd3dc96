package app.ui.premium

import xi.l0_2

/** Every ten seconds while the scope is active, replaces the shake configuration with a new one. */
class ShakeLoopTask(private val viewModel: ShakeState) : suspend (xi.e0_2) -> Unit {

    override suspend fun invoke(scope: xi.e0_2) {
        // Runs until z0(scope) returns false; each pass waits ten seconds, then stores a fresh
        // ShakeConfig.
        while (x5.f_2.z0(scope)) {
            l0_2.a(10_000L)
            val config = ShakeConfig()
            viewModel.state.value = config
        }
    }
}

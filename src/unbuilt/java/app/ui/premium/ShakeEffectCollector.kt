package app.ui.premium

import xi.l0_2

/** Every ten seconds while the scope is active, replaces the shake configuration with a new one. */
class ShakeEffectCollector(private val viewModel: ShakeState) : suspend (xi.e0_2) -> Unit {

    override suspend fun invoke(scope: xi.e0_2) {
        // The wait comes first, so the first new config appears after ten seconds.
        while (x5.f_2.z0(scope)) {
            l0_2.a(10_000L)
            val config = ShakeConfig()
            viewModel.state.value = config
        }
    }
}

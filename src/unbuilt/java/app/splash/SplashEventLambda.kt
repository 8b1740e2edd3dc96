/*
 * When invoked, sends PlacementTier.first to the splash view model, whatever kind it was built
 * with.
 */
package app.splash

class SplashEventLambda(
    private val viewModel: SplashViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> dispatch()
            1 -> dispatch()
            else -> dispatch()
        }
    }

    private fun dispatch() {
        viewModel.sendEvent(PlacementTier.first)
    }
}

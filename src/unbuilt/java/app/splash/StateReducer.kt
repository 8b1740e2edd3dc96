/*
 * Turns each splash step into a SplashState transformation that the view model passes to
 * reduceState. The companion holds one shared instance for each kind from 0 through 4.
 */
package app.splash

internal class StateReducer(private val kind: Int) : (SplashState) -> SplashState {
    override fun invoke(block: SplashState): SplashState = reduce(block)

    /**
     * Each call returns a copy with one field changed; kinds above 3 mark the data preload done.
     */
    fun reduce(state: SplashState): SplashState {
        return when (kind) {
            0 -> state.copy(notifiticationCheck = true)
            1 -> state.copy(gdprCheck = true)
            2 -> state.copy(finishAdPreload = true)
            3 -> state.copy(splashPage = PlatformDefaults)
            else -> state.copy(finishDataPreload = true)
        }
    }

    companion object {
        /**
         * For example, GDPR_CHECKED applied to the initial state returns it with gdprCheck true
         * and the other four fields unchanged.
         */
        val NOTIFICATION_CHECKED = StateReducer(0)
        val GDPR_CHECKED = StateReducer(1)
        val AD_PRELOADED = StateReducer(2)
        val SPLASH_PAGE_SET = StateReducer(3)
        val AD_PRELOAD_DONE = StateReducer(4)
    }
}

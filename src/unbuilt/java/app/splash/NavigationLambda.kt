/*
 * Returns NavigationTarget.home on each call; SplashViewModel emits it as a side effect.
 */
package app.splash

object NavigationLambda : () -> Any? {
    override fun invoke(): Any? = NavigationTarget.home
}

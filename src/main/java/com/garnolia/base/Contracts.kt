/*
 * Declares the shared contracts the feature modules build on: marker interfaces for UI state,
 * events and effects, a use case base that answers with a flow of Resource, a two-way mapper, and
 * interfaces for navigation, app-level UI toggles, system UI and showing ads. Navigation requests
 * are sent as NavigationIntent values through navigationChannel, which a composable collects and
 * applies to the NavController.
 */
package com.garnolia.base

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface UiState

interface UiEvent

interface UiEffect

abstract class BaseUseCase<T, Params> {
    /**
     * params is nullable, so use cases that need no input are called with null, as the tests do
     * with buildRequest(null).
     */
    abstract suspend fun buildRequest(params: Params?): Flow<Resource<T>>
}

interface Mapper<I, O> {
    fun from(i: I): O
    fun to(o: O): I
    /**
     * Maps element by element with from, keeping order; an empty list gives an empty list.
     */
    fun fromList(list: List<I>): List<O> = list.map { from(it) }
}

interface AppNavigator {
    val navigationChannel: Channel<NavigationIntent>

    suspend fun navigateBack(route: String? = null, inclusive: Boolean = false)

    /**
     * Non-suspending counterpart of navigateBack, so it can be called from code that is not in a
     * coroutine.
     */
    fun tryNavigateBack(route: String? = null, inclusive: Boolean = false)

    suspend fun navigateTo(
        route: String,
        popUpToRoute: String? = null,
        inclusive: Boolean = false,
        isSingleTop: Boolean = false,
    )

    /**
     * Non-suspending counterpart of navigateTo, with the same defaults: no popUpTo route, not
     * inclusive, not single top.
     */
    fun tryNavigateTo(
        route: String,
        popUpToRoute: String? = null,
        inclusive: Boolean = false,
        isSingleTop: Boolean = false,
    )
}

interface AppUIManager {
    val adBannerFlow: Flow<Boolean>
    val bottomNavigation: Flow<Boolean>
    val rateAppDialog: Flow<Boolean>
    val earnTimeDialog: Flow<Boolean>
    suspend fun showEarnTime()
    suspend fun hideEarnTime()
    suspend fun hideAdBanner()
    suspend fun showAdBanner()
    suspend fun hideBottomNavigation()
    suspend fun showBottomNavigation()
    suspend fun showRateAppDialog()
    suspend fun hideRateAppDialog()
}

interface SystemUIManager {
    val uiState: StateFlow<Boolean>
    suspend fun hideSystemUI()
    suspend fun showSystemUI()
}

interface InterstitialShowManager {
    fun loadInterstitial(callback: (() -> Unit)? = null)
    fun hasInterstitial(): Boolean
    fun showInterstitial(onClose: ((Boolean) -> Unit)? = null)
    suspend fun waitForInterstitial(): Boolean
    fun showInterstitialWithTapCounterCheck(onClose: ((Boolean) -> Unit)? = null)
    fun incrementTapCounter()
}

interface WaiterInterstitialShowManager {
    suspend fun loadInterstitial(): Boolean
    suspend fun showInterstitial(): Boolean
}

interface RewardedShowManager {
    fun loadRewarded()
    fun showRewarded(onClose: () -> Unit)
    fun hasRewarded(): Boolean
}

interface AppOpenShowManager {
    fun loadAppOpen()
    fun showIfReady()
}

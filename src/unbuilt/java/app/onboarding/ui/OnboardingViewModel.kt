/*
 * Turns onboarding events into work launched in the view model's scope. That work either reduces
 * the shared OnboardingState or navigates to the VPN screen. The state starts as Loading on the
 * Initial slide. Start switches the page to Default or leaves, and each Continue moves the slide
 * from Initial to First to Next.
 */
package app.onboarding.ui

import app.build.BuildFlags
import app.workdb.CheckUtils
import app.helpers.CollectionUtils
import app.preferences.FavoritesRepository
import app.timer.AddRemainingTimeUseCase
import app.viewmodel.BaseViewModel
import app.viewmodel.Event
import app.viewmodel.InterstitialManager
import app.viewmodel.State
import java.util.concurrent.TimeUnit

class OnboardingViewModel(
    private val onboardingScreenNavigator: OnboardingScreenNavigator,
    private val vpnPreferences: FavoritesRepository,
    private val interstitialShowManager: InterstitialManager,
    private val addRemainingTimeUseCase: AddRemainingTimeUseCase
) :
    BaseViewModel() {
    override fun createInitialState(): State =
        OnboardingState(pageState = Loading, onboardingSlide = Initial)

    override fun handleEvent(event: Event) {
        // The cast throws for any event that is not an OnboardingEvent; only Start and Continue
        // are matched.
        when (event as OnboardingEvent) {
            Start -> CheckUtils.launchEffect(CollectionUtils.scopeOf(this)) {
                // If isEnabled() is false, the state stays at Loading and the user goes straight
                // to the VPN screen.
                if (vpnPreferences.isEnabled())  reduceState(StateReducer.RESET_PAGE)
                else onboardingScreenNavigator.navigateToVpn()
            }
            Continue -> CheckUtils.launchEffect(CollectionUtils.scopeOf(this)) {
                // The current slide picks the step: Initial goes to First, First goes to Next, and
                // Next leaves onboarding.
                when ((getState() as OnboardingState).onboardingSlide) {
                    Initial -> reduceState(StateReducer.SHOW_FIRST_SLIDE)
                    First -> {
                                interstitialShowManager.checkAndShowAd()
                                // The remaining-time use case runs in its own launchEffect block
                                // in the view model's scope, apart from the slide change below.
                                CheckUtils.launchEffect(CollectionUtils.scopeOf(this@OnboardingViewModel)) {
                                    val durationMillis = if (BuildFlags.DEBUG_MODE) 2L else 15L
                                    // The duration is evaluated but not passed to the use case.
                                    TimeUnit.MINUTES.toMillis(durationMillis)
                                    CollectionUtils.collect(addRemainingTimeUseCase())
                                }
                        // The slide becomes Next here, so the following Continue takes the Next
                        // branch and leaves.
                        reduceState(StateReducer.SHOW_NEXT_SLIDE)
                    }
                    Next -> {
                        // The first-time flag is written before navigation, inside the same
                        // launched block.
                        vpnPreferences.setIsFirstTimeVpn(false)
                        onboardingScreenNavigator.navigateToVpn()
                    }
                }
            }
        }
    }
}

/*
 * Each instance copies an OnboardingState and changes one field. Variant 0 sets pageState to
 * Default, 1 sets the slide to First, and any other value sets it to Next.
 */
package app.onboarding.ui

class StateReducer(val variant: Int) :
    (OnboardingState) -> OnboardingState {
    override fun invoke(originalState: OnboardingState) = when (variant) {
        0 -> originalState.copy(pageState = Default)
        1 -> originalState.copy(onboardingSlide = First)
        else -> originalState.copy(onboardingSlide = Next)
    }

    companion object {
        val RESET_PAGE = StateReducer(0)
        val SHOW_FIRST_SLIDE = StateReducer(1)
        val SHOW_NEXT_SLIDE = StateReducer(2)
    }
}

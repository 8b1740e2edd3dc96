/*
 * Scrolls the pager to the page of the slide held in the onboarding state. The scroll uses a
 * spring animation and no page offset.
 */
package app.onboarding.ui

import g0.PagerState
import androidx.compose.runtime.State
import y.spring

class AnimateToSlideEffect(private val pagerState: PagerState,
                           private val slides: List<OnboardingSlide>,
                           private val selectedSlideState: State<Any?>
) {
    suspend fun animate() {
        // The cast throws ClassCastException unless the observed value is an OnboardingState.
        val currentSlide =
            (selectedSlideState.value as OnboardingState).onboardingSlide
        // indexOf returns -1 when the slide is not in slides, so the selected slide must be one of
        // them.
        val targetPage =
            slides.indexOf(currentSlide)
        pagerState.animateScrollToPage(targetPage,
            pageOffsetFraction = 0F,
            animationSpec = spring()
        )
    }
}

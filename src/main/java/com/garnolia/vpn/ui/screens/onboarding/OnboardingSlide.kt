package com.garnolia.vpn.ui.screens.onboarding

/**
 * Three onboarding slides, stepped through in this order by continue taps.
 */
sealed class OnboardingSlide {
        object FullAnonymity : OnboardingSlide()
        object SafeAndSecure : OnboardingSlide()
        object StabilityAndHighSpeed : OnboardingSlide()
    }

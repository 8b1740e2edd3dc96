package app.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink

internal object AppNavGraphLambda : Function1<NavGraphBuilder, Unit> {

    override fun invoke(builder: NavGraphBuilder) {
        // These route strings are what navigate calls must pass, so renaming one here breaks any
        // caller still using the old name.
        builder.composable(
            "splash",
            content = ReadPreferenceContinuation2.splashContent,
        )
        builder.composable(
            "dashboard",
            content = ReadPreferenceContinuation2.dashboardContent,
        )
        builder.composable(
            "onboarding",
            content = ReadPreferenceContinuation2.onboardingContent,
        )
        builder.composable(
            "vpn",
            content = ReadPreferenceContinuation2.vpnContent,
        )
        // navDeepLink runs the pattern object on a new builder and returns the NavDeepLink passed
        // in deepLinks below.
        val speedTestSlashSpeed_testInstance = navDeepLink(SpeedTestDeepLinkLambda)
        builder.composable(
            "speed_test",
            deepLinks = listOf(speedTestSlashSpeed_testInstance),
            content = ReadPreferenceContinuation2.speedTestContent,
        )
        val screenSlashTestScreen_testInstance = navDeepLink(ScreenTestDeepLinkLambda)
        builder.composable(
            "screen_test",
            deepLinks = listOf(screenSlashTestScreen_testInstance),
            content = ReadPreferenceContinuation2.screenTestContent,
        )
        val adblockerSlashAdBlockerInstance_1 = navDeepLink(AdBlockerDeepLinkLambda)
        builder.composable(
            "adblocker",
            deepLinks = listOf(adblockerSlashAdBlockerInstance_1),
            content = ReadPreferenceContinuation2.adBlockerContent,
        )
    }
}

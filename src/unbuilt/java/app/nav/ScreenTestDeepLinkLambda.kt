package app.nav

import androidx.navigation.NavDeepLinkDslBuilder

internal object ScreenTestDeepLinkLambda : Function1<NavDeepLinkDslBuilder, Unit> {

    override fun invoke(builder: NavDeepLinkDslBuilder) {
        // Matches this exact URI only; the pattern declares no path arguments.
        builder.uriPattern = "mixvpn://app/screen_test"
        builder.build()
    }
}

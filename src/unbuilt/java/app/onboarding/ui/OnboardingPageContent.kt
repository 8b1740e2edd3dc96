/*
 * Composable lambda that picks page content by PageState. Loading shows emptyContent and Default
 * shows SpeedTestTabs. Any other state shows nothing. Each branch calls Y with its own key, and
 * t(false) runs after whichever branch ran.
 */
package app.onboarding.ui

import app.helpers.CollectionUtils
import app.util.CommonUtils
import kotlin.jvm.functions.Function4
import q0.Composer
import q0.ComposerImpl
import animation.AnimatedContentScope

object OnboardingPageContent:
    Function4<AnimatedContentScope, PageState, Composer?, Int, Unit> {
    override fun invoke(
        p1: AnimatedContentScope,
        p2: PageState,
        p3: Composer?,
        p4: Int
    ) { when(p2){
        // The cast means a null composer throws here rather than being skipped.
        Loading -> (p3 as ComposerImpl).Y(792819523).run{
            CollectionUtils.emptyContent(p3, 0)
        }
        // Default is the value RESET_PAGE sets, so the tabs appear after Start finds the
        // preference enabled.
        Default -> (p3 as ComposerImpl).Y(792819587).run{
            CommonUtils.SpeedTestTabs(null, null, p3, 0, 3)
        }
        else -> (p3 as ComposerImpl).Y(792819620).run{
        }
    }
        (p3 as ComposerImpl).t(false)
    }

}

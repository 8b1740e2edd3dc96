/*
 * Draws one of seven screens inside an animated navigation destination, chosen by the index fixed
 * at construction. The companion keeps one shared instance per index. Invoke passes only the
 * scope, entry and composer on to drawScreen.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import p5.i0_2
import com.google.android.gms.internal.ads.tj1

class ScreenContentLambda(
    private val screenIndex: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    fun drawScreen(screen: AnimatedContentScope, backStackEntry: NavBackStackEntry, selectedIndex: Composer) {
        // Indices 0 to 5 each have their own screen call; 6 and any other value, negatives
        // included, take the else branch.
        when (screenIndex) {
            0 -> x5.f_2.s(null, null, selectedIndex, 0, 3)
            1 -> xa.l1_2.c(null, null, null, selectedIndex, 0, 7)
            2 -> x5.f_2.o(null, selectedIndex, 0, 1)
            3 -> ja.b_2.g(
                null,
                null,
                null,
                selectedIndex,
                0,
                7
            )
            4 -> i0_2.s(null, null, selectedIndex, 0, 3)
            5 -> xa.l1_2.f(null, selectedIndex, 0, 1)
            else -> tj1.b(null, selectedIndex, 0, 1)
        }
    }

    /**
     * Each instance is created once, when the companion is first used, and every caller then
     * reuses it.
     */
    companion object {
        val screen0 = ScreenContentLambda(0)
        val screen1 = ScreenContentLambda(1)
        val screen2 = ScreenContentLambda(2)
        val screen3 = ScreenContentLambda(3)
        val screen4 = ScreenContentLambda(4)
        val screen5 = ScreenContentLambda(5)
        val screen6 = ScreenContentLambda(6)
    }

    override fun invoke(
        screen: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        selectedIndex: Composer,
        onItemClick: Int
    ) {
        drawScreen(screen, backStackEntry, selectedIndex)
    }
}

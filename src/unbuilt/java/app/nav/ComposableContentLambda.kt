/*
 * Restart lambda for a Compose group: when the runtime recomposes that group it calls invoke,
 * which reruns VpnScreens.ApplySystemBars with the captured content and flags.
 */
package app.nav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.rollout.VpnScreens
import app.viewmodel.ScreenContent

class ComposableContentLambda(
    private val content: ScreenContent,
    private val changedFlags: Int,
    private val flags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    // Re-invokes the composable with the captured arguments on restart.
    fun render(composer: Composer, changed: Int) =
        VpnScreens.ApplySystemBars(content = content, composer = composer, changed = updateChangedFlags(changedFlags or 1), flags = flags)

    /**
     * The incoming changed value is not used; render passes changedFlags with bit 1 set through
     * updateChangedFlags, so changedFlags 6 becomes 7.
     */
    override fun invoke(composer: Composer, changed: Int) =
        render(composer, changed)
}

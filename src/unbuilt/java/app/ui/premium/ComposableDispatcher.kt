/*
 * Restart callback that reruns one of five composables chosen by mode. It passes the captured
 * changedFlags with bit 0 set, through updateChangedFlags. The incoming int is ignored, so every
 * rerun uses the flags captured at construction.
 */
package app.ui.premium

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.common.CollectionUtils
import app.util.CommonUtils
import app.rollout.VpnScreens

class ComposableDispatcher(
    val changedFlags: Int,
    val mode: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        int: Int
    ) {
        // Modes 0–3 each name one composable. Any other value, negatives included, reaches
        // ScreenFooter.
        when (mode) {
            0 -> CommonUtils.TermsAndPrivacyLinks(
                composer, updateChangedFlags(changedFlags or 1)
            )

            1 -> VpnScreens.PlaceholderScreen(
                composer, updateChangedFlags(changedFlags or 1)
            )

            2 -> CollectionUtils.PremiumIconScreen(
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            3 -> VpnScreens.LoadingScreen(
                composer, updateChangedFlags(changedFlags or 1)
            )

            else -> CollectionUtils.ScreenFooter(
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}

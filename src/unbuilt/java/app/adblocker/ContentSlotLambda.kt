/*
 * Captures a view model and an InAppAnalytics value and forwards them to one of two composables,
 * chosen by target, when it is invoked as composable content.
 */
package app.adblocker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.adblock.AdBlockerViewModel
import app.analytics.InAppAnalytics
import app.workdb.CheckUtils
import com.google.android.gms.internal.ads.tj1

// Renders one of two content variants for the view model
internal class ContentSlotLambda(
    private val viewModel: AdBlockerViewModel,
    private val selectedMode: InAppAnalytics,
    private val switchToB: Int,
    private val switchToA: Int,
    private val target: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val selMode = selectedMode
        val vm = viewModel
        val cb = switchToB
        val cb2 = switchToA
        val target = target
        when (target) {
            // The invoke argument changed is ignored. The mask is switchToB with bit 1 set, passed
            // through updateChangedFlags, and switchToA travels unchanged. Target 0 picks the
            // first composable, and any other value picks the second.
            0 -> tj1.a(vm, selMode, composer, updateChangedFlags(cb or 1), cb2)
            else -> CheckUtils.AdBlockerContent(vm, selMode, composer, updateChangedFlags(cb or 1), cb2)
        }
    }
}

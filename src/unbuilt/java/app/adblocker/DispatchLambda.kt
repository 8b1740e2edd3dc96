/*
 * Routes one captured object to a screen-level composable picked by an integer target, so one
 * lambda type can stand in for eight different screen calls. The object is stored as Any and cast
 * only at dispatch time, so target must match the object's actual type.
 */
package app.adblocker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.adblock.AdBlockerViewModel
import app.viewmodel.AdCacheOwner
import app.countdown.CountdownScreens
import app.device.DeviceScreenState
import app.nav.VpnStateComposablesKt
import app.onboarding.ui.OnboardingViewModel
import app.privacy.PrivacyScreenState
import app.review.CountdownProvider
import app.review.ReviewHelper
import app.rollout.VpnScreens
import app.vpn.VpnViewModel
import app.vpn.util.VpnUtils
import app.workdb.CheckUtils
import com.google.android.gms.internal.ads.tj1

// Dispatches to the appropriate screen by target
internal class DispatchLambda(
    private val viewModel: Any,
    private val switchToB: Int,
    private val switchMap: Int,
    private val target: Int,
) : (Composer, Int) -> Unit {

    /**
     * The invoke argument changed is unused. The mask comes from switchToB with bit 1 set, and
     * switchMap is forwarded untouched as the last argument.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val switchKey = target
        val obj = viewModel
        val defaults = switchMap
        val cb2 = updateChangedFlags(switchToB or 1)
        when (switchKey) {
            // Targets 0 to 6 each pick one screen, and every other value, including negatives,
            // falls through to the privacy screen. An object of the wrong type throws
            // ClassCastException at the cast.
            0 -> tj1.b(obj as AdBlockerViewModel, composer, cb2, defaults)
            1 -> VpnScreens.StatusTextScreen(obj as OnboardingViewModel, composer, cb2, defaults)
            2 -> CheckUtils.DeviceScreen(obj as DeviceScreenState, composer, cb2, defaults)
            3 -> VpnUtils.AdCacheScreen(obj as AdCacheOwner, composer, cb2, defaults)
            4 -> VpnScreens.BindConfigScreen(obj as ReviewHelper, composer, cb2, defaults)
            5 -> CountdownScreens.CountdownScreen(obj as CountdownProvider, composer, cb2, defaults)
            6 -> VpnStateComposablesKt.observeVpnState(obj as VpnViewModel, composer, cb2, defaults)
            else -> CheckUtils.PrivacyScreen(obj as PrivacyScreenState, composer, cb2, defaults)
        }
    }
}

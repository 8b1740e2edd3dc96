/*
 * Forwards the stored modifier, enabled flag, label and click handler to a card: variant 0 uses
 * ScreenTestCard, any other value SpeedTestCard.
 */
package dashboard

import components.Components

import kotlin.jvm.functions.Function0

import runtime.Composer
import runtime.RecomposeScopeImplKt
import ui.Modifier
import widgets.Widgets

class ButtonWrapperContent(
    val modifier: Modifier, val enabled: Boolean,
    val label: String, val onClick: Function0<Unit>,
    val flags: Int, val variant: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags, with their lowest bit set, go through updateChangedFlags; the incoming
        // changed value is not used.
        val updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags or 1)
        when (variant) {
            0 -> Widgets.ScreenTestCard(modifier, enabled, label, onClick, composer, updatedFlags)
            else -> Components.SpeedTestCard(modifier, enabled, label, onClick, composer, updatedFlags)
        }
    }
}

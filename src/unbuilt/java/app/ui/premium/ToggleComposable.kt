/*
 * Restart callback that holds every argument of ToggleSwitch.drawToggle and replays them in the
 * same order when Compose reruns the scope. The incoming int is ignored.
 */
package app.ui.premium

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.vpn.util.ToggleSwitch

class ToggleComposable(
    val enabled: Boolean,
    val onClick: (Boolean) -> Unit,
    val width: Float,
    val height: Float,
    val cornerRadius: Float,
    val checked: Boolean,
    val containerColor: Long,
    val contentColor: Long,
    val borderColor: Long,
    val disabledColor: Long,
    val elevation: Float,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        int: Int
    ) {
        // Only the first flag word gets bit 0 set before updateChangedFlags; changedFlags2 passes
        // through updateChangedFlags as is, and defaultFlags goes straight through.
        ToggleSwitch.drawToggle(
            enabled,
            onClick,
            width,
            height,
            cornerRadius,
            checked,
            containerColor,
            contentColor,
            borderColor,
            disabledColor,
            elevation,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags2),
            defaultFlags
        )
    }
}

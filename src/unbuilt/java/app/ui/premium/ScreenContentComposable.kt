/*
 * Captures every argument for CommonUtils.SpeedResultCard so the card can be recomposed later from
 * this object alone. invoke ignores its incoming i2. It forwards changedFlags with bit 0 set
 * through updateChangedFlags, and passes defaultFlags unchanged.
 */
package app.ui.premium

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.review.CountdownProvider
import app.util.CommonUtils
import i1.p_2
import ui.graphics.b_2

class ScreenContentComposable(
    val title: String,
    val titleColor: Long,
    val subtitle: String,
    val textStyle: b_2,
    val subtitleColor: Long,
    val leadingIcon: p_2,
    val trailingIcon: p_2,
    val onAction: CountdownProvider,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i2: Int) {
        CommonUtils.SpeedResultCard(
            title, titleColor, subtitle, textStyle, subtitleColor,
            leadingIcon, trailingIcon,
            onAction, composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}

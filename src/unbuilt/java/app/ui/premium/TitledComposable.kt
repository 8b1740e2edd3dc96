/*
 * Restart callback holding the arguments for CheckUtils.TitledText. On each call it ignores the
 * incoming int and reruns the text with changedFlags, with bit 0 set, through updateChangedFlags.
 * defaultFlags is passed unchanged.
 */
package app.ui.premium

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.workdb.CheckUtils

class TitledComposable(
    val label: String,
    val modifier: Modifier,
    val style: TextStyle,
    val color: Long,
    val maxLines: Int,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        int: Int
    ) {
        CheckUtils.TitledText(
            label, modifier, style, color, maxLines, composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}

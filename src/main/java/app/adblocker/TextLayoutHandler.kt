/*
 * Acts as an onTextLayout callback that shrinks a text style step by step until the laid-out text
 * fits, then flips a visibility flag. Each overflowing result writes a smaller copy of the style
 * into styleState, which the composable reads for its next layout, so the size converges over
 * successive callbacks. Flavors 0 and 1 differ only in the order of the overflow checks. Any other
 * flavor also reacts to ellipsized lines and leaves lineHeight unchanged.
 */
package app.adblocker

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

// TextLayoutResult callback: shrinks the font size by 5% while the text overflows,
// and marks the text as visible once it fits
internal class TextLayoutHandler(
    private val styleState: MutableState<TextStyle>,
    private val visibleState: MutableState<Boolean>,
    private val flavor: Int,
) : (TextLayoutResult) -> Unit {
    /**
     * visibleState is only ever set to true here, never reset, and each shrink multiplies by 0.95,
     * so 20.sp becomes 19.sp and then 18.05.sp.
     */
    override fun invoke(textResult: TextLayoutResult) {
        when (flavor) {
            0 -> {
                if (!textResult.didOverflowHeight) {
                    if (!textResult.didOverflowWidth) {
                        visibleState.value = true
                        return
                    }
                }
                // An unspecified size cannot be scaled, so it is first replaced by 10.sp, which
                // makes the first shrunken size 9.5.sp.
                if (styleState.value.fontSize.isUnspecified) {
                    // Fall back to a concrete size so it can be scaled
                    styleState.value = styleState.value.copy(fontSize = 10.sp)
                }
                val shrunkFontSize = styleState.value.fontSize * 0.95f
                styleState.value = styleState.value.copy(fontSize = shrunkFontSize, lineHeight = shrunkFontSize)
            }
            1 -> {
                if (!textResult.didOverflowWidth) {
                    if (!textResult.didOverflowHeight) {
                        visibleState.value = true
                        return
                    }
                }
                if (styleState.value.fontSize.isUnspecified) {
                    // Fall back to a concrete size so it can be scaled
                    styleState.value = styleState.value.copy(fontSize = 10.sp)
                }
                val shrunkFontSize = styleState.value.fontSize * 0.95f
                styleState.value = styleState.value.copy(fontSize = shrunkFontSize, lineHeight = shrunkFontSize)
            }
            else -> {
                // Each ellipsized line adds one 5% shrink. Two ellipsized lines at 20.sp give 20 ×
                // 0.95 × 0.95 = 18.05.sp before the overflow check below.
                for (i in 0 until textResult.lineCount) {
                    val hasEllipsis = textResult.isLineEllipsized(i)
                    if (hasEllipsis) {
                        if (styleState.value.fontSize.isUnspecified) {
                            styleState.value = styleState.value.copy(fontSize = 10.sp)
                        }
                        styleState.value = styleState.value.copy(fontSize = styleState.value.fontSize * 0.95f)
                    }
                }
                // This runs after the ellipsis pass, so the text can be marked visible in the same
                // call that just reduced its size.
                if (!textResult.didOverflowHeight) {
                    if (!textResult.didOverflowWidth) {
                        visibleState.value = true
                        return
                    }
                }
                if (styleState.value.fontSize.isUnspecified) {
                    // Fall back to a concrete size so it can be scaled
                    styleState.value = styleState.value.copy(fontSize = 10.sp)
                }
                styleState.value = styleState.value.copy(fontSize = styleState.value.fontSize * 0.95f)
            }
        }
    }
}

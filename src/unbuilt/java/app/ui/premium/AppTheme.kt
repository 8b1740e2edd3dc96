/*
 * Builds one color scheme when the object is first used and wraps screen content in it. ApplyTheme
 * follows the Compose restart-group pattern. It records whether the content lambda changed, and
 * skips when nothing did. Otherwise it hands the scheme, AppTypography.typography and the content
 * to n0_2.a. It then registers itself to run again with the same content when its scope is
 * invalidated.
 */
package app.ui.premium

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import i1.t_2
import o0.n0_2
import o0.w_2
import o0.y_2
import p0.b_2

object AppTheme {

    /**
     * Assigned once in init from 36 arguments. DeviceUtils colors fill slots 1, 6, 10, 14, 15 and
     * 20, with primary used twice; b_2 and t_2.c fill the rest.
     */
    val colorScheme: w_2

    init {
        y_2.a
        colorScheme = w_2(
            DeviceUtils.primary,
            t_2.c,
            b_2.q,
            b_2.h,
            b_2.d,
            DeviceUtils.secondary,
            b_2.i,
            b_2.s,
            b_2.j,
            DeviceUtils.tertiary,
            b_2.m,
            b_2.C,
            b_2.n,
            DeviceUtils.background,
            DeviceUtils.onBackground,
            b_2.t,
            b_2.k,
            b_2.B,
            b_2.l,
            DeviceUtils.primary,
            b_2.e,
            b_2.c,
            b_2.a,
            b_2.f,
            b_2.b,
            b_2.g,
            b_2.o,
            b_2.p,
            b_2.r,
            b_2.u,
            b_2.A,
            b_2.v,
            b_2.w,
            b_2.x,
            b_2.y,
            b_2.z,
        )
    }

    fun ApplyTheme(
        content: (Composer, Int) -> Unit,
        composer: Composer,
        argInt: Int,
    ) {
        composer.startRestartGroup(188841284)
        var dirty = argInt
        // Low bits of 0 mean the caller did not say whether content changed, so the composer is
        // asked: 4 means changed, 2 means unchanged. Example: argInt 0 with the same lambda gives
        // dirty 2, and 2 and 0xb is 2, so a skipping composer skips.
        if ((argInt and 0xe) == 0) {
            dirty = (if (composer.changedInstance(content)) 4 else 2) or argInt
        }
        if ((dirty and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // dirty shl 9 moves the content's change bits up; for example dirty 4 becomes 0x800.
            // That survives the 0x1c00 mask and is then combined with 0x186.
            n0_2.a(colorScheme, null, AppTypography.typography, content, composer, dirty shl 9 and 0x1c00 or 0x186, 2)
        }
        // Recomposes the theme with the same content
        composer.endRestartGroup()?.updateScope { nextComposer, _ ->
            ApplyTheme(content, nextComposer, updateChangedFlags(argInt or 1))
        }
    }
}

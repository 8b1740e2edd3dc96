/*
 * A two-argument function that calls LazyContent with every captured setting plus the given
 * composer. The captured fields are passed through unchanged, except that begin has its lowest bit
 * set and begin and limit go through FlagUtils.mixed first.
 */
package app.compose.lazy

import foundation.PanelShape
import kotlin.jvm.internal.Lambda
import panel.BorderSpec
import panel.IndicationFactory
import panel.PanelScope
import runtime.Composer
import runtime.FlagUtils
import ui.InteractionSource
import ui.Modifier
import ui.PanelColors

class PanelContentLambda(
    @JvmField val modifier: Modifier,
    @JvmField val list: LazyItemsHolder,
    @JvmField val strict: PanelScope,
    @JvmField val orientation: Boolean,
    @JvmField val reverseLayout: Boolean,
    @JvmField val border: PanelShape,
    @JvmField val shouldClip: Boolean,
    @JvmField val count: Int,
    @JvmField val colors: PanelColors,
    @JvmField val borderSpec: BorderSpec,
    @JvmField val itemVerticalArrangement: InteractionSource,
    @JvmField val insensitive: IndicationFactory,
    @JvmField val block: Function1<Any?, Unit>,
    @JvmField val begin: Int,
    @JvmField val limit: Int,
    @JvmField val defaults: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // p1 must be a Composer, or the cast throws ClassCastException.
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The or 1 sets the lowest bit, so begin 6 becomes 7 while 7 stays 7; defaults is passed
        // through unmixed.
        LazyContent(modifier, list, strict, orientation, reverseLayout, border, shouldClip, count, colors, borderSpec, itemVerticalArrangement, insensitive, block, composer, FlagUtils.mixed(begin or 1), FlagUtils.mixed(limit), defaults)
        return Unit
    }
}

/*
 * Draws one navigation bar item per NavItem inside a RowScope, and marks an item selected when its
 * routes contain the current route. Each item gets a click handler from z0.b_2, icon and label
 * content, and a set of colors. Those colors start from the theme's navigation bar defaults and
 * replace some of them with fixed colors. The whole row is skipped when the row scope is unchanged
 * and the composer allows skipping.
 */
package app.nav

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.viewmodel.InterstitialManager
import app.ui.premium.ShakeTheme
import kotlinx.coroutines.CoroutineScope
import o0.b1_2
import o0.n0_2
import o0.r0_2
import q0.j1_2

class NavBarItemsLambda(
    private val items: List<NavItem>,
    private val selectedRoute: String,
    private val navigation: r6.c_2,
    private val scope: CoroutineScope,
    private val onItemClick: (String) -> Unit,
    private val repository: InterstitialManager,
    private val selectedState: j1_2,
    private val unselectedState: j1_2,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        intVal: Int
    ) {
        // When the low bits of intVal are zero, it marks rowScope as changed (4) or unchanged (2);
        // for example, intVal 16 with an unchanged scope gives dirty 18.
        val dirty = if (intVal and 0xe == 0) intVal or (if (composer.changed(rowScope)) 4 else 2) else intVal
        // Only that 18 pattern with a skipping composer returns early; dirty 20, a changed scope,
        // draws the items again.
        if (dirty and 0x5b == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        items.forEach { item ->
            val isSelected: Boolean = item.routes.contains(selectedRoute)
            val onClick = z0.b_2(navigation, scope, onItemClick, item, selectedRoute, repository)
            val icon = t8.y_2.m(composer, 1307748748, x.i_2(9, item))
            val label = t8.y_2.m(composer, 1080233065, o0.c_2(item, selectedState, unselectedState, 2))
            val selectedColor = i1.t_2.c
            val unselectedColor = ShakeTheme.deepBlue
            val indicatorColor = i1.t_2.i
            // The start and end of this replaceable group must stay paired around the color
            // lookup.
            composer.startReplaceableGroup(-1618564327)
            // Unspecified colors fall back to the theme's navigation bar item colors
            val unspecified = i1.t_2.j
            val defaults = n0_2.c(composer.consume(o0.y_2.a) as o0.w_2)
            val colors = r0_2(
                if (selectedColor != unspecified) selectedColor else defaults.a,
                if (selectedColor != unspecified) selectedColor else defaults.b,
                if (indicatorColor != unspecified) indicatorColor else defaults.c,
                if (unselectedColor != unspecified) unselectedColor else defaults.d,
                if (unselectedColor != unspecified) unselectedColor else defaults.e,
                defaults.f,
                defaults.g,
            )
            composer.endReplaceableGroup()
            // Passes the rowScope bits of dirty on, together with fixed flags.
            b1_2.b(
                rowScope,
                isSelected,
                onClick,
                icon,
                null,
                false,
                label,
                true,
                colors,
                null,
                composer,
                dirty and 0xe or 0xd80c00,
                280,
            )
        }
    }
}

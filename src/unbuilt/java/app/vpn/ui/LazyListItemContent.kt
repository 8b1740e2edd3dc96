/*
 * Composable wrapper that holds one server row's data and hands it, with its lazy item scope and
 * click handler, to CollectionUtils.ServerListItem.
 */
package app.vpn.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.collections.CollectionUtils
import server.ServerInfoDomainModel

private class LazyListItemContent(
    private val itemScope: LazyItemScope,
    private val item: ServerInfoDomainModel,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed through unchanged and in constructor order.
        CollectionUtils.ServerListItem(
            itemScope,
            item,
            enabled,
            selected,
            onClick
        )
    }
}

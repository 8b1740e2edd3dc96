/*
 * Composable wrapper that stores an enabled flag, a label and an item, then renders them through
 * CollectionUtils.ServerItem.
 */
package app.vpn.ui

import androidx.compose.runtime.Composable
import app.collections.CollectionUtils
import app.model.ItemModel

private class ServerItemContent(
    private val enabled: Boolean,
    private val label: String,
    private val item: ItemModel
) {
    @Composable
    operator fun invoke() {
        CollectionUtils.ServerItem(
            enabled,
            label,
            item
        )
    }
}

package app.vpn.ui

import server.ServerInfoDomainModel

/** Returns the key value of a list item. */
private object StateValueGetter : Function2<Int, ServerInfoDomainModel, Any?> {
    /**
     * The index is ignored, so the result depends only on the item's stateValue.
     */
    override fun invoke(
        p1: Int,
        it: ServerInfoDomainModel
    ): Any? {
        return it.stateValue
    }
}

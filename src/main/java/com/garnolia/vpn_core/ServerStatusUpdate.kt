/*
 * Reducer that replaces the server list with one in which the item matching serverId is marked
 * loading and not connected.
 */
package com.garnolia.vpn_core

class ServerStatusUpdate(
  private val viewModel: VpnScreenViewModel,
  private val serverId: Int?
) : (VpnScreenContract.State) -> VpnScreenContract.State {
  /**
   * The list comes from viewModel.currentState and not from the state argument.
   */
  override fun invoke(state: VpnScreenContract.State): VpnScreenContract.State = state.copy(
    serverList = viewModel.reduceListItemById(
      viewModel.currentState.serverList,
      serverId,
      MarkServerSelected
    )
  )
}

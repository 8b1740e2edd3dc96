/*
 * Maps a server model to a pending form, loading and not yet connected; ServerStatusUpdate applies
 * it to one server in the list.
 */
package com.garnolia.vpn_core

import com.garnolia.vpn_core.model.ServerInfoDomainModel

object MarkServerSelected : (ServerInfoDomainModel) -> ServerInfoDomainModel {
  override fun invoke(server: ServerInfoDomainModel): ServerInfoDomainModel =
    server.copy(isConnected = false, isLoading = true)
}

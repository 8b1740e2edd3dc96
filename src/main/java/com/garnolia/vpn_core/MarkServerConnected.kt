/*
 * Maps a server model to its connected form, with the connected flag set and the loading flag
 * cleared, and copies every other field unchanged.
 */
package com.garnolia.vpn_core

import com.garnolia.vpn_core.model.ServerInfoDomainModel

object MarkServerConnected : (ServerInfoDomainModel) -> ServerInfoDomainModel {
  override fun invoke(server: ServerInfoDomainModel): ServerInfoDomainModel =
    server.copy(isConnected = true, isLoading = false)
}

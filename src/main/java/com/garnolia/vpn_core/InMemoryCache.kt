/*
 * Holds the last server list and screen state, both null until set.
 */
package com.garnolia.vpn_core

import com.garnolia.vpn_core.model.ServerInfoDomainModel

class InMemoryCache {
    var serverList: List<ServerInfoDomainModel>? = null
    var vpnScreenState: VpnScreenContract.State? = null
}

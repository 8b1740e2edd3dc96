/*
 * Converts between server data and domain models; the domain model starts with isLoading,
 * isConnected and isAvailable all false, and those flags are dropped when converting back.
 */
package com.garnolia.vpn_core.mapper

import com.garnolia.base.Mapper
import com.garnolia.vpn_core.model.ServerInfoDataModel
import com.garnolia.vpn_core.model.ServerInfoDomainModel

class ServerDomainMapper: Mapper<ServerInfoDataModel, ServerInfoDomainModel> {
    override fun from(i: ServerInfoDataModel): ServerInfoDomainModel {
        return ServerInfoDomainModel(i.id, i.ip, i.isFree, i.iso, i.country, i.realIp, false, false, false)
    }

    override fun to(o: ServerInfoDomainModel): ServerInfoDataModel {
        return ServerInfoDataModel(o.id, o.ip, o.isFree, o.iso, o.country, o.realIp)
    }
}

/*
 * Turns remote server entries into data models and resolves the ip field through DNS into realIp;
 * mapping in the other direction always throws.
 */
package com.garnolia.vpn_core.mapper

import com.garnolia.base.Mapper
import com.garnolia.vpn_core.model.ServerInfoDataModel
import com.garnolia.vpn_core.remote.model.response.RemoteServerInfo
import java.net.InetAddress

class ServerDataMapper: Mapper<RemoteServerInfo, ServerInfoDataModel> {
    override fun from(i: RemoteServerInfo): ServerInfoDataModel {
        // A host name resolves to its numeric address, and a numeric ip comes back unchanged; if
        // the lookup fails, the empty result makes realIp fall back to the raw ip.
        val ipAddress = try {
            InetAddress.getByName(i.ip).hostAddress ?: i.ip
        } catch (exception: Exception) {
            exception.printStackTrace()
            ""
        }
        return ServerInfoDataModel(i.id, i.ip, i.isFree, i.iso, i.country, ipAddress.ifEmpty { i.ip })
    }

    override fun to(o: ServerInfoDataModel): RemoteServerInfo {
        throw IllegalStateException("One way data mapping")
    }
}

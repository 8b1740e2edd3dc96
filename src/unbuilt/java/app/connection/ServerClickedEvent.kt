/*
 * Carries the tapped server into handleEvent, which routes on its availability and connection
 * flags.
 */
package app.connection

import server.ServerInfoDomainModel

class ServerClickedEvent(
    val item: ServerInfoDomainModel
) : ServerListEvent()

package com.jetbrains.rdserver.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.protocol.Connection
import com.intellij.platform.split.connection.protocol.transport.info.ConnectionInfo
import java.util.concurrent.ConcurrentHashMap

/** The host's lobby of client connections: who is connected, over what. */
class ConnectionManager {
  private val registry = ClientRegistry()

  fun getClientRegistry(): ClientRegistry = registry

  /** What the host knows of the client on the other end of [connectionInfo]. */
  fun getClientInfo(connectionInfo: ConnectionInfo): ClientInfo = ClientInfo(connectionInfo.remoteInstallId)

  class ClientRegistry {
    private val clients = ConcurrentHashMap<ClientId, ClientEntry>()

    fun register(clientId: ClientId, connection: Connection) {
      clients[clientId] = ClientEntry(ClientSession(connection))
    }

    fun getClient(clientId: ClientId): ClientEntry = clients[clientId] ?: error("client $clientId is not connected")
  }

  class ClientEntry(private val session: ClientSession) {
    fun getSession(): ClientSession = session
  }

  class ClientSession(private val connection: Connection) {
    fun getConnection(): Connection = connection
  }

  class ClientInfo(private val anonymizedInstallId: String) {
    fun getAnonymizedInstallId(): String = anonymizedInstallId
  }
}

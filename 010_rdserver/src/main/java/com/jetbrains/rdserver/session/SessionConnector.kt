package com.jetbrains.rdserver.session

import com.intellij.platform.split.connection.handshake.SocketEndpoint
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress

/** Opens a session's channel to a client's address and binds it like an accepted one. */
class SessionConnector(private val lifetime: Lifetime, private val sessions: SessionUtils) {
  suspend fun connect(address: InetSocketAddress) {
    sessions.connectChannel(lifetime, SocketEndpoint(address).connect(lifetime), EdtScheduler, false)
  }
}

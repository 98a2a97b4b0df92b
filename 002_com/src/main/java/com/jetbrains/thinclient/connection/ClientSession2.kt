package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.h.L
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker

/** A client's session with its host: the wire it runs over, the link it came by, and its pings. */
class ClientSession2(
  val lifetime: Lifetime,
  val connection: L,
  val settings: ConnectionSettings,
  val pingTracker: ProtocolPingTracker,
) {
  val connectionStats: ConnectionStats get() = ConnectionStats(settings.clientType, connection.transport?.name)
}

/** What the statistics say about a connection: its kind of link and its transport. */
class ConnectionStats(val connectionType: String, val transportType: String?)

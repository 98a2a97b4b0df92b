package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.h.L
import com.intellij.platform.split.connection.H.s
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.thinclient.connection.certificates.PerConnectionContext
import java.security.cert.X509Certificate
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker

/**
 * A client's session with its host: its protocol and the listeners of its extensions, the link it came by, the host's
 * certificate and connection flags, the wire it runs over, and its pings.
 */
class ClientSession2(
  val lifetime: Lifetime,
  val protocol: Protocol?,
  val protocolExtListeners: ThinClientProtocolExtListenerManager?,
  val settings: ConnectionSettings,
  val certificate: X509Certificate?,
  val perConnectionContext: PerConnectionContext?,
  val connection: L,
  val pingTracker: ProtocolPingTracker,
) {
  /** The product the host reports, once it has reported it. */
  lateinit var productInfo: s

  val connectionStats: ConnectionStats get() = ConnectionStats(settings.clientType, connection.transport?.name)
}

/** What the statistics say about a connection: its kind of link and its transport. */
class ConnectionStats(val connectionType: String, val transportType: String?)

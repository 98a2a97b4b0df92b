package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.H.r
import com.intellij.platform.split.connection.handshake.SocketEndpoint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.connection.errors.NonRetriableConnectionException
import java.net.InetSocketAddress

/** Resolves a link (`tcp://host:port`) to the endpoints a connection is tried over; a link without them is not retried. */
class ConnectTask(
  private val settings: ConnectionSettings,
  private val lifetime: Lifetime,
  private val progressWindow: ConnectionProgressWindow?,
) {
  fun execute(): r {
    val uri = settings.uri
    if (uri.host == null || uri.port < 0) throw NonRetriableConnectionException("no host and port in $uri")
    return r(listOf(SocketEndpoint(InetSocketAddress(uri.host, uri.port))), settings)
  }
}

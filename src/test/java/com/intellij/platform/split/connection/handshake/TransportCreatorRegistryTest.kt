/*
 * Checks that TransportCreatorRegistry.connect tries a list of socket endpoints and completes its
 * future with the first one that connects, or fails with an IOException when none does. Each test
 * builds its endpoints on the loopback address, using the port of a just-closed server socket as
 * one that refuses connections, and terminates the lifetime it passed to connect.
 */
package com.intellij.platform.split.connection.handshake

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlinx.coroutines.future.await
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TransportCreatorRegistryTest {
  private val loopback = InetAddress.getLoopbackAddress()
  /**
   * Binding port 0 lets the system pick a free port, and closing the socket at once leaves that
   * port with no listener, so a connect to it is refused.
   */
  private fun closedPort() = ServerSocket(0, 1, loopback).use { it.localPort }

  @Test
  fun `the endpoint that connects completes the attempt, the refused one is done`() = runBlocking {
    ServerSocket(0, 1, loopback).use { server ->
      val lifetime = LifetimeDefinition()
      val registry = TransportCreatorRegistry()
      val endpoints = listOf(SocketEndpoint(InetSocketAddress(loopback, closedPort())), SocketEndpoint(InetSocketAddress(loopback, server.localPort)))
      val transport = withTimeout(5000) { registry.connect(lifetime, "client", endpoints, this@runBlocking).await() }
      // Index 1 is the second endpoint, the live server, so the refused first endpoint does not
      // become the result.
      assertEquals(1, transport.getAttemptIndex())
      assertEquals(endpoints[1].name, transport.getName())
      assertTrue(transport.getTransport().isOpen)
      assertEquals(listOf(transport), registry.transports)
      lifetime.terminate()
    }
  }

  @Test
  fun `the attempt fails once every endpoint is refused`() = runBlocking {
    val lifetime = LifetimeDefinition()
    val endpoints = List(2) { SocketEndpoint(InetSocketAddress(loopback, closedPort())) }
    val future = TransportCreatorRegistry().connect(lifetime, "client", endpoints, this)
    val error = runCatching { withTimeout(5000) { future.await() } }.exceptionOrNull()
    assertTrue(error is IOException, error.toString())
    lifetime.terminate()
  }
}

/*
 * Runs a STUN binding against a local TURN server through StunConnector and checks that the mapped
 * address equals the socket's own local address, as expected on loopback with no translation. The
 * lifetime is terminated in finally, so the socket wrapper it owns is released even when the
 * assertion fails.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.network.Coturn
import com.intellij.platform.split.connection.network.turn.TurnDatagramSocketWrapper
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.net.DatagramSocket
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class StunConnectorTest {
  @Test
  fun `a binding through the TURN server gives back the socket's own address`() {
    Coturn().use { coturn ->
      val lifetime = LifetimeDefinition()
      try {
        val socket = TurnDatagramSocketWrapper(lifetime, DatagramSocket(0, InetAddress.getLoopbackAddress()))
        val server = StunTurnUrl(StunTurnProtocol.STUN, "127.0.0.1", coturn.address.port)
        val mapped = runBlocking { StunConnector.getStunnedAddress(lifetime, listOf(server), socket) }
        assertEquals(socket.localAddress, mapped)
      }
      finally {
        lifetime.terminate()
      }
    }
  }
}

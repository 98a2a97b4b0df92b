/*
 * Drives TurnClient against one TURN server shared by both tests: allocation, a permission for a
 * peer, a channel bind, refreshes, the keep-alive loop, and an allocation refused for a wrong
 * password. PER_CLASS lets the class own the server as a field and stop it in a non-static
 * AfterAll method. Each test gives its client a fresh lifetime that owns the socket wrapper and is
 * terminated in finally.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.Coturn
import com.intellij.platform.split.connection.network.turn.data.ChannelState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isAlive
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.ice4j.Transport
import org.ice4j.TransportAddress
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.assertThrows

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class TurnClientTest {
  private val coturn = Coturn()

  @AfterAll
  fun stop() = coturn.close()

  private fun client(lifetime: LifetimeDefinition, password: String = coturn.password): TurnClient {
    val socket = TurnDatagramSocketWrapper(lifetime, DatagramSocket(0, InetAddress.getLoopbackAddress()))
    return TurnClient(lifetime, socket, coturn.address, coturn.user, password)
  }

  @Test
  fun `allocates, permits, binds a channel, refreshes and keeps alive`() = runBlocking {
    val lifetime = LifetimeDefinition()
    try {
      val client = client(lifetime)
      val allocation = client.allocate()
      assertEquals(InetAddress.getLoopbackAddress(), allocation.relayedAddress.address)

      // Nothing needs to listen on port 40000: a permission and a channel bind only register the
      // peer with the server.
      val peer = TransportAddress(InetSocketAddress(InetAddress.getLoopbackAddress(), 40000), Transport.UDP)
      client.createPermission(peer)
      assertTrue(client.hasPermission(peer))

      // 0x4000 is the lowest channel number TURN allows; the bound peer is then looked up by that
      // number in the socket's channel table.
      client.channelBind(0x4000.toChar(), peer)
      val channel = client.socket.peersByChannel.getValue(0x4000.toChar())
      assertEquals(ChannelState.ACTIVE, channel.state.get())
      assertEquals(peer.port, channel.peerAddress.port)

      client.refreshAllocation()
      assertTrue(allocation.lifetime.isAlive)

      // Keep-alive runs every 50 ms in this test's scope; after 300 ms it has run several times,
      // and the allocation should need no refresh.
      val keepAlive = client.launchKeepAlive(this, 50)
      delay(300)
      assertTrue(client.isKeepAliveThreadRunning.get())
      assertFalse(allocation.isRefreshRequired)

      // A refresh with lifetime 0 deletes the allocation, ending its lifetime and leaving the
      // client with no active allocation.
      client.refreshAllocation(0)
      assertFalse(allocation.lifetime.isAlive)
      assertEquals(null, client.getActiveAllocationOrNull())
      // Terminating first is what ends the keep-alive job, so the join after it can return.
      lifetime.terminate()
      keepAlive.join()
    }
    finally {
      lifetime.terminate()
    }
  }

  @Test
  fun `a wrong password ends in TurnError`() = runBlocking {
    val lifetime = LifetimeDefinition()
    try {
      val error = assertThrows<TurnError> { runBlocking { client(lifetime, "wrong").allocate() } }
      assertNotNull(error.message)
      // The server rejects the bad credential with 401 Unauthorized, and the error message has to
      // carry that code.
      assertTrue("401" in error.message!!, error.message)
    }
    finally {
      lifetime.terminate()
    }
  }
}

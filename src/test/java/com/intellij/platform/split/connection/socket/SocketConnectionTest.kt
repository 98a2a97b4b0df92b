/*
 * Connects a non-blocking client SocketChannel to a loopback server, writes 200 short chunks
 * through a QueuedWriteChannel and checks that the FrameConnection on the server side delivers the
 * same bytes in the same order. It then terminates the client lifetime and checks that the pump
 * ends, the incoming channel yields null and the server-side channel is closed.
 */
package com.intellij.platform.split.connection.socket

import com.intellij.platform.split.connection.channel.FrameConnection
import com.intellij.platform.split.connection.channel.QueuedWriteChannel
import com.intellij.platform.split.connection.relay.ConnectingState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class SocketConnectionTest {
  @Test
  fun `bytes written on one end arrive in order on the other, and a closed peer ends the pump`() = runBlocking {
    val lifetime = LifetimeDefinition()
    ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).use { server ->
      val client = SocketChannel.open().apply { configureBlocking(false); connect(server.localAddress) }
      val connection = SocketConnection(lifetime, "client", client)
      val frames = FrameConnection("server", server.accept())
      val pump = async { frames.pump(this) }

      // Writing starts only once the SocketConnection reports ConnectingState, polled every 10 ms
      // for up to 5 seconds.
      withTimeout(5000) { while (connection.connected.value != ConnectingState) delay(10) }
      val writer = QueuedWriteChannel(lifetime, "client", client, 5.milliseconds)
      val expected = ByteArrayOutputStream()
      repeat(200) { index ->
        val chunk = "frame $index;".toByteArray()
        expected.write(chunk)
        writer.write(ByteBuffer.wrap(chunk))
      }

      val received = ByteArrayOutputStream()
      withTimeout(5000) {
        // Chunks may arrive merged or split, so bytes are collected until the total length
        // matches; a null from a closed channel would fail here with a NullPointerException.
        while (received.size() < expected.size()) received.write(frames.incoming.receiveOrNull()!!)
      }
      assertEquals(expected.toString(), received.toString())

      lifetime.terminate()
      withTimeout(5000) { pump.await() }
      assertEquals(null, frames.incoming.receiveOrNull())
      assertFalse(frames.channel.isOpen)
    }
  }
}

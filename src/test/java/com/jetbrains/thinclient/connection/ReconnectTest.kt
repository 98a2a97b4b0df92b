package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.h.L
import com.jetbrains.codeWithMe.model.CodeWithMeDiagnosticsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.connection.errors.NonRetriableConnectionException
import com.jetbrains.thinclient.connection.settings.ReconnectSettings
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.delay
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.nio.ByteBuffer
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import kotlin.concurrent.thread
import kotlin.time.Duration.Companion.milliseconds

class ReconnectTest {
  private fun session(uri: URI): Pair<ClientSession2, MutableStateFlow<ConnectionSettings>> {
    val lifetime = LifetimeDefinition()
    val settings = ConnectionSettings(uri)
    val tracker = ProtocolPingTracker(lifetime, CodeWithMeDiagnosticsModel(), Property(true))
    return ClientSession2(lifetime, null, null, settings, null, null, L("client-1"), tracker) to MutableStateFlow(settings)
  }

  @Test
  fun retriesAfterThePeerDropsAndMovesTheWireOntoTheNewTransport() = runBlocking {
    ReconnectSettings.instance.retryDelay.set(50.milliseconds)
    val server = ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
    val handshakes = mutableListOf<String>()
    thread(isDaemon = true) {
      for (attempt in 0..1) {
        val channel = server.accept()
        val (id, reconnect) = readHandshake(channel)
        synchronized(handshakes) { handshakes.add("$id/reconnect=$reconnect") }
        if (attempt == 0) channel.close() // the peer drops the first attempt
        else channel.write(ByteBuffer.wrap(byteArrayOf(1))) // and accepts the second
      }
    }
    val (session, flow) = session(URI("tcp://127.0.0.1:${server.socket().localPort}"))
    val job = launch(Dispatchers.Default) { ReconnectController.run(session, flow) }
    withTimeout(10_000) { while (session.connection.transport == null) delay(10) }
    job.cancel()
    assertEquals(listOf("client-1/reconnect=0", "client-1/reconnect=0"), synchronized(handshakes) { handshakes.toList() })
    assertEquals("tcp:127.0.0.1:${server.socket().localPort}", session.connection.transport!!.name)
  }

  @Test
  fun givesUpOnALinkThatCannotBeResolved() {
    val (session, flow) = session(URI("tcp://localhost"))
    assertThrows(NonRetriableConnectionException::class.java) { runBlocking { ReconnectController.run(session, flow) } }
  }
}

/** Plays the host's side of a client's handshake on [channel]: the client's id and its reconnect flag. */
internal fun readHandshake(channel: SocketChannel): Pair<String, Byte> {
  val length = ByteBuffer.allocate(4).also { while (it.hasRemaining()) channel.read(it) }.flip().int
  val body = ByteBuffer.allocate(length + 1).also { while (it.hasRemaining()) channel.read(it) }
  return String(body.array(), 0, length) to body.get(length)
}

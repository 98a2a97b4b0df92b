package com.jetbrains.thinclient.link

import com.intellij.openapi.project.ProjectManager
import com.jetbrains.thinclient.ThinClientId
import com.jetbrains.thinclient.connection.ProjectModelRoots
import com.jetbrains.thinclient.connection.readHandshake
import com.jetbrains.thinclient.connection.services.ConnectionServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.nio.ByteBuffer
import java.nio.channels.ServerSocketChannel
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlin.io.path.createTempDirectory

class ThinClientLinkStarterTest {
  @Test
  fun theStartFollowsItsLinkToTheHostAndReconnectsWhenTheHostDropsIt() = runBlocking {
    System.setProperty("idea.fingerprints.path", createTempDirectory().resolve("sessions.json").toString())
    val server = ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
    val handshakes = Channel<Pair<String, Byte>>(Channel.UNLIMITED)
    val drop = CountDownLatch(1)
    thread(isDaemon = true) {
      server.accept().also { handshakes.trySend(readHandshake(it)); it.write(ByteBuffer.wrap(byteArrayOf(1))); drop.await() }.close()
      server.accept().also { handshakes.trySend(readHandshake(it)) }.write(ByteBuffer.wrap(byteArrayOf(1)))
    }
    val link = URI("tcp://127.0.0.1:${server.socket().localPort}")
    val start = launch(Dispatchers.Default) { ThinClientLinkStarter().start(listOf("thinClient", link.toString())) }
    val id = ThinClientId.getInstance().value
    assertEquals(id to 0.toByte(), withTimeout(10_000) { handshakes.receive() })
    val session = withTimeout(10_000) { while (ConnectionServices.currentSession == null) delay(10); ConnectionServices.currentSession!! }
    assertEquals(link, session.settings.uri)
    assertSame(session.protocol, ProjectModelRoots.getModelRoot(ProjectManager.getInstance().defaultProject))

    val dropped = session.connection.transport
    assertTrue(session.connection.connected.value)

    drop.countDown() // the host drops the connection: the session reconnects, known to the host, and is connected again
    assertEquals(id to 1.toByte(), withTimeout(10_000) { handshakes.receive() })
    withTimeout(10_000) { while (!session.connection.connected.value || session.connection.transport === dropped) delay(10) }
    assertSame(session, ConnectionServices.currentSession)
    start.cancel()
    start.join()
    assertNull(ConnectionServices.currentSession)
  }
}

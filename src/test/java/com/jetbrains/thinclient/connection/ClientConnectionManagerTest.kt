package com.jetbrains.thinclient.connection

import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.split.connection.h.Y
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.ThinClientId
import com.jetbrains.thinclient.connection.exceptions.ConnectionLaunchFailedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.nio.ByteBuffer
import java.nio.channels.ServerSocketChannel
import java.nio.file.Path
import kotlin.concurrent.thread

class ClientConnectionManagerTest {
  private var clientName = ""

  /** Plays the host: reads the client's handshake and answers [answer] (1 accepts). */
  private fun host(answer: Byte): ServerSocketChannel = ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).also { server ->
    thread(isDaemon = true) {
      val channel = server.accept()
      clientName = readHandshake(channel).first
      channel.write(ByteBuffer.wrap(byteArrayOf(answer)))
    }
  }

  private fun manager(lifetime: LifetimeDefinition) = ClientConnectionManager.create(lifetime)

  @Test
  fun opensASessionOverLoopbackAndClosesTheProjectWhenTheConnectionEnds(@TempDir dir: Path) = runBlocking {
    val server = host(1)
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    val client = ClientSession(MutableStateFlow(ConnectionSettings(URI("tcp://127.0.0.1:${server.socket().localPort}"))), project)
    val lifetime = LifetimeDefinition()
    val manager = manager(lifetime)

    val run = async(Dispatchers.Default) { ConnectionStartLambda(client, manager).invoke(this) }
    val session = withTimeout(10_000) { while (client.session == null) delay(10); client.session!! }
    assertEquals(ThinClientId.getInstance().value, clientName)
    assertEquals(Y, session.connection.state.value)
    assertTrue(session.connection.connected.value)
    assertTrue(ClientSessionsManager.getAppSession(ThinClientId.fakeProtocolId) != null)
    assertTrue(project in ProjectManager.getInstance().openProjects)

    lifetime.terminate() // the connection ends for good
    withTimeout(10_000) { run.await() }
    assertFalse(project in ProjectManager.getInstance().openProjects)
    assertTrue(ClientSessionsManager.getAppSession(ThinClientId.fakeProtocolId) == null)
  }

  @Test
  fun aHostThatDeclinesOrAClosedPortEndsTheStartAndLeavesTheProjectOpen(@TempDir dir: Path) {
    val closed = ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).run { socket().localPort.also { close() } }
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    for (port in listOf(host(0).socket().localPort, closed)) {
      val client = ClientSession(MutableStateFlow(ConnectionSettings(URI("tcp://127.0.0.1:$port"))), project)
      assertThrows(ConnectionLaunchFailedException::class.java) {
        runBlocking { ConnectionStartLambda(client, manager(LifetimeDefinition())).invoke(this) }
      }
      assertTrue(client.session == null && project in ProjectManager.getInstance().openProjects)
    }
  }
}

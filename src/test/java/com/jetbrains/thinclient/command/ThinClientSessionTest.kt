package com.jetbrains.thinclient.command

import com.intellij.platform.split.connection.impl.manager.ConnectionSettingsService
import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.connection.ConnectionSettings
import com.jetbrains.thinclient.connection.FingerprintSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.nio.channels.ServerSocketChannel
import java.nio.file.Files

class ThinClientSessionTest {
  @Test
  fun executeSetsUpTheConnectionAndWritesTheFingerprintThenConnectRunsUntilCancelled() = runBlocking {
    val fingerprints = Files.createTempDirectory("fp").resolve("sessions.json")
    System.setProperty("idea.fingerprints.path", fingerprints.toString())
    val host = ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) // listens, never answers
    val uri = URI("tcp://127.0.0.1:${host.socket().localPort}")
    val session: Command = ThinClientSession("client", uri)

    session.execute()
    assertEquals(uri, ConnectionSettingsService.getInstance().serverUri)
    val written = withTimeout(10_000) {
      var read = emptyList<String>()
      while (read.isEmpty()) read = FingerprintJsonManager().getFingerprints(fingerprints, false).map { it.fingerprint }.also { delay(10) }
      read
    }
    assertEquals(listOf("${FingerprintSource.clientDisplayName()}@127.0.0.1:${uri.port}"), written)

    val job = launch(Dispatchers.Default) { (session as ThinClientSession).connect(MutableStateFlow(ConnectionSettings(uri)), "alice") }
    withTimeout(10_000) { while (!ConnectionSettingsService.getInstance().isActive) delay(10) }
    assertEquals("alice", LocalUserSettings.userName)
    assertTrue(job.isActive)
    job.cancel()
    job.join()
    assertTrue(job.isCancelled)
  }
}

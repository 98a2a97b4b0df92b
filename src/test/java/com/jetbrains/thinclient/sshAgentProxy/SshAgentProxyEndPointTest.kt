/*
 * Runs the frontend's ssh agent proxy against real agents. One test starts a fake agent on a Unix
 * socket and checks that the host's identities request reaches it only while forwarding is on. The
 * other test generates a key with ssh-keygen and checks that the key is listed and can sign. In
 * each test the settings are set before the session is announced on the application message bus,
 * and the proxy model is then read from the session's protocol. The lifetime given in that
 * announcement is terminated at the end.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.codeWithMe.ClientId
import com.intellij.host.HostExample
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.client.FrontendAppSession
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ServerSocketChannel
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class SshAgentProxyEndPointTest {
  /** A local agent that answers every identities request with one key, and counts the requests. */
  private fun startAgent(blob: ByteArray, comment: ByteArray): IntArray {
    // A fresh temporary directory gives each run its own socket path, so the bind does not meet a
    // leftover file.
    val path = Files.createTempDirectory("agent").resolve("agent.sock")
    val server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(UnixDomainSocketAddress.of(path))
    // Points the SSH_AUTH_SOCK system property at the socket. The environment variable of the same
    // name is not changed by this.
    System.setProperty("SSH_AUTH_SOCK", path.toString())
    // A one-element array, so the agent thread can bump the count and the test can read it after
    // startAgent returns.
    val requests = IntArray(1)
    thread(isDaemon = true) {
      // Serves one connection at a time on a daemon thread. It reads one length-prefixed request,
      // answers it and closes the channel through use.
      while (true) server.accept().use { channel ->
        val header = ByteBuffer.allocate(4)
        // Reads the four-byte big-endian length. A peer that closes before sending all of it is
        // dropped without an answer.
        while (header.hasRemaining()) if (channel.read(header) < 0) return@use // a connection that only probes
        // Reads exactly that many bytes, then flips the buffer so the first byte can be read as
        // the request type.
        val request = ByteBuffer.allocate(header.flip().int).also { while (it.hasRemaining()) channel.read(it) }.flip()
        // Only requests whose first byte is 11 are counted, yet every request gets the same
        // one-key answer.
        if (request.get() == 11.toByte()) requests[0]++
        val body = ByteBuffer.allocate(1 + 4 + 4 + blob.size + 4 + comment.size)
          .put(12).putInt(1).putInt(blob.size).put(blob).putInt(comment.size).put(comment).flip()
        // The answer is framed like the request: a four-byte length, then the body. The body is
        // type 12, a key count of 1, then the blob and the comment, each after its own length. For
        // "key-blob" (8 bytes) and "me@here" (7 bytes) that is 1+4+4+8+4+7 = 28 bytes.
        channel.write(ByteBuffer.allocate(4).putInt(body.remaining()).flip())
        channel.write(body)
      }
    }
    return requests
  }

  @Test
  fun forwardsTheHostsIdentitiesRequestToTheLocalAgentWhileForwardingIsOn() {
    val requests = startAgent("key-blob".toByteArray(), "me@here".toByteArray())
    HostExample.subscribeListeners(CoroutineScope(SupervisorJob()))
    val settings = SshAgentForwardingSettings.getInstance()
    // The forwarding type and switch are set before the session is announced, so they are in place
    // when the proxy sees the new session.
    settings.setCurrentSessionParams(ConnectionParams(ForwardingType.LocalAgent))
    settings.forwardingEnabled = true

    val session = FrontendAppSession(ClientId("guest"), IProtocol("test"))
    val lifetime = LifetimeDefinition()
    application.messageBus.syncPublisher(ClientSessionListener.TOPIC).appSessionInitialized(lifetime, session)
    val model = session.protocol.sshAgentProxyModel
    assertTrue(model.enabled.value)

    // Waits up to 10 seconds for the host-side request to be answered through the proxy.
    val identities = model.requestIdentities.start(lifetime, RequestIdentitiesArg(null)).result.get(10, TimeUnit.SECONDS)
    assertEquals(listOf("key-blob" to "me@here"), identities.map { String(it.keyBlob) to String(it.comment) })
    // The agent saw exactly one identities request for the one listing.
    assertEquals(1, requests[0])

    // Switched off: the model follows, and a request is answered with no keys without asking the agent.
    settings.forwardingEnabled = false
    assertFalse(model.enabled.value)
    assertEquals(0, model.requestIdentities.start(lifetime, RequestIdentitiesArg(null)).result.get(10, TimeUnit.SECONDS).size)
    // The count stays at 1, so the second, empty answer did not come from the agent.
    assertEquals(1, requests[0])
    lifetime.terminate()
  }

  @Test
  fun answersWithTheNamedKeyThroughItsOwnAgent() {
    val key = Files.createTempDirectory("key").resolve("id_ed25519")
    // -q keeps ssh-keygen quiet, -N "" gives the key an empty passphrase and -C sets the comment
    // that the test looks for. waitFor blocks until the process exits.
    ProcessBuilder("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-C", "named-key", "-f", key.toString()).start().waitFor()
    HostExample.subscribeListeners(CoroutineScope(SupervisorJob()))
    val settings = SshAgentForwardingSettings.getInstance()
    // SpecifiedKey carries the key file's path instead of relying on SSH_AUTH_SOCK.
    settings.setCurrentSessionParams(ConnectionParams(ForwardingType.SpecifiedKey, key.toString()))
    settings.forwardingEnabled = true
    val session = FrontendAppSession(ClientId("guest-2"), IProtocol("test-2"))
    val lifetime = LifetimeDefinition()
    application.messageBus.syncPublisher(ClientSessionListener.TOPIC).appSessionInitialized(lifetime, session)
    val model = session.protocol.sshAgentProxyModel

    val identities = model.requestIdentities.start(lifetime, RequestIdentitiesArg(null)).result.get(30, TimeUnit.SECONDS)
    assertEquals(listOf("named-key"), identities.map { String(it.comment) })
    // Signs four bytes with the blob just listed. Only the kind of result is checked, not the
    // signature bytes.
    val signature = model.signRequest.start(lifetime, SignRequestArg(identities[0].keyBlob, "data".toByteArray(), 0u, null))
      .result.get(30, TimeUnit.SECONDS)
    assertTrue(signature is SuccessSignRequestResult)
    lifetime.terminate()
  }
}

/*
 * Checks SshAgentForwarder, which listens on a Unix domain socket at ipcKey and passes requests
 * framed as in the SSH agent protocol to an SshAgentConnection. Each message is a 4-byte
 * big-endian length followed by a type byte and its body, written and read here with
 * DataOutputStream and DataInputStream. The first test sends an identity request and a sign
 * request and reads back the answers built from the connection. The second test points the
 * forwarder at a socket path in a missing folder and expects start to throw.
 */
package com.jetbrains.rdserver

import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshKeyIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.sshAgentProxy.SshAgentForwarder
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.SocketChannel
import java.nio.file.Path

class SshAgentForwarderTest {
  @Test
  fun `forwarder relays identity and sign requests to the client's agent`() = runBlocking {
    val agent = object : SshAgentConnection {
      // One identity with a 2-byte key blob and the comment "me".
      override fun requestIdentities(arg: RequestIdentitiesArg) = listOf(SshKeyIdentity(byteArrayOf(1, 2), "me".toByteArray()))
      // Reversing the data lets the answer show that the bytes sent really reached sign.
      override fun sign(arg: SignRequestArg): SignRequestResult = SuccessSignRequestResult(arg.data.reversedArray())
    }
    val lifetime = LifetimeDefinition()
    val forwarder = SshAgentForwarder(lifetime, agent, null)
    // start is awaited before connecting, so ipcKey is ready to use.
    forwarder.start()
    try {
      SocketChannel.open(StandardProtocolFamily.UNIX).use { channel ->
        channel.connect(UnixDomainSocketAddress.of(forwarder.ipcKey))
        val out = DataOutputStream(Channels.newOutputStream(channel))
        val input = DataInputStream(Channels.newInputStream(channel))
        // A length of 1 means the message is just the type byte 11, with no body.
        out.writeInt(1); out.writeByte(11); out.flush()
        // The answer length 17 is 1 type byte, 4 for the identity count, 4 + 2 for the key blob
        // and 4 + 2 for the comment.
        assertEquals(1 + 4 + 4 + 2 + 4 + 2, input.readInt())
        assertEquals(12, input.readByte().toInt())
        assertEquals(1, input.readInt())
        // Each blob is read by its 4-byte length first, then that many bytes.
        assertEquals(listOf<Byte>(1, 2), input.readNBytes(input.readInt()).toList())
        assertEquals("me", String(input.readNBytes(input.readInt())))

        // The length 18 is 1 type byte, 4 + 2 for the key blob, 4 + 3 for the data and 4 for the
        // flags int, written as 0.
        out.writeInt(1 + 4 + 2 + 4 + 3 + 4); out.writeByte(13)
        out.writeInt(2); out.write(byteArrayOf(1, 2)); out.writeInt(3); out.write(byteArrayOf(7, 8, 9)); out.writeInt(0); out.flush()
        // The answer length 8 is 1 type byte plus 4 + 3 for the signature, which is the data 7, 8,
        // 9 reversed.
        assertEquals(1 + 4 + 3, input.readInt())
        assertEquals(14, input.readByte().toInt())
        assertEquals(listOf<Byte>(9, 8, 7), input.readNBytes(input.readInt()).toList())
      }
    }
    finally {
      // Terminating the lifetime stops the forwarder, and waitFor gives it up to 5000 ms to
      // finish.
      lifetime.terminate()
      forwarder.waitFor(5000)
    }
  }

  @Test
  fun `start fails when the agent socket cannot be opened`(@TempDir folder: Path) {
    val agent = object : SshAgentConnection {
      override fun requestIdentities(arg: RequestIdentitiesArg) = emptyList<SshKeyIdentity>()
      // sign throws, since this test never gets as far as a request.
      override fun sign(arg: SignRequestArg): SignRequestResult = error("not asked")
    }
    val lifetime = LifetimeDefinition()
    // The socket path lies under a folder that does not exist.
    val forwarder = SshAgentForwarder(lifetime, agent, "${folder.resolve("missing").resolve("agent.sock")}")
    try {
      // start suspends, so it runs in runBlocking inside the assertion; withTimeout bounds it at 5
      // seconds, so a hang fails the test rather than blocking it.
      assertThrows(IOException::class.java) { runBlocking { withTimeout(5000) { forwarder.start() } } }
    }
    finally {
      lifetime.terminate()
    }
  }
}

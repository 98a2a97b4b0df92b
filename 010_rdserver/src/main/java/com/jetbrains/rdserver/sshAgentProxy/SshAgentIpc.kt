/*
 * Provides the local endpoint that ssh tools on the backend connect to as their agent, and
 * factories that name, check and build such endpoints. On Unix the key is a socket path: open
 * binds a server channel there, accept blocks for one connection and wraps it as two streams,
 * close stops the server and cleanup deletes the socket file. The expected order is create, open,
 * accept as often as needed, close, then cleanup. The Windows factory only makes pipe names;
 * create throws and exists is always false.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID

/** The local endpoint (socket or pipe) that ssh tools on the backend talk to as their agent. */
interface SshAgentIpc {
  /**
   * Closing the streams runs the callback their maker gave; for the Unix socket that closes the
   * accepted channel, which ends both streams.
   */
  class Streams(val inputStream: InputStream, val outputStream: OutputStream, private val onClose: () -> Unit) : Closeable {
    override fun close() = onClose()
  }

  val key: String
  val requesterProcessInfo: SshRequesterProcessInfo?
  fun open()
  fun isOpen(): Boolean
  fun accept(): Streams
  fun close()
  fun cleanup()
}

interface SshAgentIpcFactory {
  fun exists(ipcKey: String): Boolean
  fun generateKey(): String
  fun create(ipcKey: String): SshAgentIpc
}

/** An agent socket in the temporary folder; its path is the key (what SSH_AUTH_SOCK names). */
class UnixDomainSocketAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(ipcKey: String) = Files.exists(Path.of(ipcKey))

  /**
   * Each call yields a fresh path in java.io.tmpdir built from a random UUID, so two agents on one
   * machine get different sockets.
   */
  override fun generateKey(): String = Path.of(System.getProperty("java.io.tmpdir"), "ssh-agent-${UUID.randomUUID()}.sock").toString()

  override fun create(ipcKey: String): SshAgentIpc = object : SshAgentIpc {
    private var server: ServerSocketChannel? = null
    override val key = ipcKey
    override val requesterProcessInfo: SshRequesterProcessInfo? = null

    override fun open() {
      // Binding creates the socket file at the key's path; cleanup removes it again.
      server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(UnixDomainSocketAddress.of(ipcKey))
    }

    override fun isOpen() = server?.isOpen == true

    override fun accept(): SshAgentIpc.Streams {
      // open must have run first; until then server is null and the !! throws.
      val channel: SocketChannel = server!!.accept()
      return SshAgentIpc.Streams(Channels.newInputStream(channel), Channels.newOutputStream(channel)) { channel.close() }
    }

    override fun close() {
      server?.close()
    }

    override fun cleanup() {
      Files.deleteIfExists(Path.of(ipcKey))
    }
  }
}

/** Windows named pipes are not reachable from the JDK alone. */
class WindowsNamedPipeSshAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(ipcKey: String) = false
  override fun generateKey() = "\\\\.\\pipe\\ssh-agent-${UUID.randomUUID()}"
  override fun create(ipcKey: String): SshAgentIpc = throw UnsupportedOperationException("named pipe $ipcKey")
}

package com.intellij.platform.split.connection.handshake

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress
import java.nio.channels.ByteChannel
import java.nio.channels.SocketChannel
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

/** A transport that a handshake attempt has opened: its channel, the attempt that opened it, an added delay. */
class TransportInfo(private val name: String, private val transport: ByteChannel) {
  @Volatile private var attemptIndex = -1
  @Volatile private var delay: Duration = Duration.ZERO

  fun getName(): String = name

  fun getTransport(): ByteChannel = transport

  fun getAttemptIndex(): Int = attemptIndex

  fun setAttemptIndex(index: Int) {
    attemptIndex = index
  }

  fun getDelay(): Duration = delay

  fun setDelay(value: Duration) {
    delay = value
  }

  override fun toString(): String = name
}

/** A place a handshake can connect to; `null` from [connect] means it declined. */
interface Endpoint {
  val name: String

  suspend fun connect(lifetime: Lifetime): TransportInfo?
}

/** An endpoint reached over TCP; the socket is closed when the attempt's lifetime ends. */
class SocketEndpoint(private val address: InetSocketAddress) : Endpoint {
  override val name: String get() = "tcp:${address.hostString}:${address.port}"

  override suspend fun connect(lifetime: Lifetime): TransportInfo = runInterruptible(Dispatchers.IO) {
    val channel = SocketChannel.open(address)
    lifetime.onTermination { channel.close() }
    TransportInfo(name, channel)
  }
}

internal object HandshakeLogger {
  private val logger = Logger.getInstance(HandshakeLogger::class.java)

  fun getLogger(): Logger = logger
}

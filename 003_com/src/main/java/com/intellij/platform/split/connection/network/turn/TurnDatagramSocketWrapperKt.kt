/*
 * Wraps a UDP socket so that a daemon thread reads each datagram and hands a copy of its bytes to
 * every handler registered for the sender's address. Handlers are registered with a lifetime and
 * removed when it ends. Ending the constructor's lifetime closes the socket, which stops the read
 * loop.
 */
@file:JvmName("TurnDatagramSocketWrapperKt")

package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.data.ChannelInfo
import com.jetbrains.rd.util.lifetime.Lifetime
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

private val logger = Logger.getInstance(TurnDatagramSocketWrapper::class.java)

/**
 * A UDP socket whose packets are handed, in a reading thread, to the handlers of their sender's address;
 * [peersByChannel] holds the channels that a [TurnClient] has bound on it.
 */
class TurnDatagramSocketWrapper(lifetime: Lifetime, private val socket: DatagramSocket) : IDatagramSocketWrapper {
  val peersByChannel: ConcurrentHashMap<Char, ChannelInfo> = ConcurrentHashMap()
  // Copy-on-write lets the read thread iterate a snapshot while handlers are added or removed from
  // other threads.
  private val handlers = CopyOnWriteArrayList<Pair<InetSocketAddress, (ByteArray) -> Unit>>()

  override val localAddress: InetSocketAddress get() = socket.localSocketAddress as InetSocketAddress

  init {
    thread(isDaemon = true, name = "TURN socket $localAddress") { receiveLoop() }
    lifetime.onTermination { socket.close() }
  }

  override fun send(data: ByteArray, address: InetSocketAddress) = socket.send(DatagramPacket(data, data.size, address))

  override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {
    val entry = address to handler
    // The entry is added only when the lifetime is still alive and its removal has been
    // registered, so a handler with an ended lifetime is never added.
    if (lifetime.onTerminationIfAlive { handlers.remove(entry) }) handlers.add(entry)
  }

  private fun receiveLoop() {
    // 65536 bytes exceeds the largest UDP payload, so no datagram is truncated.
    val buffer = ByteArray(65536)
    while (!socket.isClosed) {
      val packet = DatagramPacket(buffer, buffer.size)
      try {
        socket.receive(packet)
      }
      catch (e: IOException) {
        if (!socket.isClosed) logger.warn("receive on $localAddress failed", e)
        // After the socket is closed, receive throws and the loop condition then exits; other
        // failures are logged and reading continues.
        continue
      }
      // The next receive reuses the buffer, so handlers get their own copy trimmed to the
      // datagram's length, e.g. 20 bytes for a 20-byte packet.
      val data = buffer.copyOf(packet.length)
      for ((address, handler) in handlers) {
        if (address == packet.socketAddress) handler(data)
      }
    }
  }
}

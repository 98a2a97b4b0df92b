package com.intellij.platform.split.connection.h.h.a

import com.intellij.platform.split.connection.handshake.TransportInfo
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isAlive
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import java.nio.channels.ServerSocketChannel
import kotlin.time.Duration.Companion.milliseconds

/** Waits for clients' channels on [server] (polled, so a wait ends with its lifetime or coroutine). */
class q(private val server: ServerSocketChannel) {
  init {
    server.configureBlocking(false)
  }

  /** The next channel a client opens, or `null` once [lifetime] ends first. */
  suspend fun waitForChannel(lifetime: Lifetime): TransportInfo? {
    while (lifetime.isAlive) {
      val channel = server.accept()
      if (channel != null) {
        channel.configureBlocking(true)
        return TransportInfo("tcp:${channel.remoteAddress}", channel)
      }
      delay(10.milliseconds)
    }
    return null
  }

  /** Starts waiting for a client's channel under [lifetime]. */
  suspend fun H(lifetime: LifetimeDefinition): b = b(CompletableDeferred(waitForChannel(lifetime)))
}

@OptIn(ExperimentalCoroutinesApi::class)
/** A connection that [q] (the host) or [x] (a client) has started, and the transport it comes over once it is there. */
class b(private val pending: CompletableDeferred<TransportInfo?>) {
  fun H(): Pending = Pending(pending)

  fun transport(): TransportInfo? = if (pending.isCompleted) pending.getCompleted() else null

  val name: String get() = transport()?.getName() ?: "none"

  class Pending(private val pending: CompletableDeferred<TransportInfo?>) {
    suspend fun X(): com.intellij.platform.split.connection.h.X.H.a = com.intellij.platform.split.connection.h.X.H.a(pending.await())

    /** Closes the transport (or gives up waiting for it). */
    fun n() {
      if (pending.isCompleted) pending.getCompleted()?.getTransport()?.close() else pending.cancel()
    }
  }
}

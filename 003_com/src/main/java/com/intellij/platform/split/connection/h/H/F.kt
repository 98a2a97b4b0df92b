package com.intellij.platform.split.connection.h.H

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.h.E
import com.intellij.platform.split.connection.h.L
import com.intellij.platform.split.connection.h.Y
import com.intellij.platform.split.connection.h.f
import com.intellij.platform.split.connection.h.h.a.b
import com.intellij.platform.split.connection.h.w
import com.intellij.platform.split.connection.wire.WireDescriptor
import com.intellij.platform.split.connection.wire.WireSession
import com.intellij.platform.split.connection.wire.WireSettings
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.thinclient.connection.ConnectionSettings
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler
import java.io.IOException
import java.nio.ByteBuffer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible

/**
 * A client's wire over the transport it negotiated: connected ([Y]) once the transport is there, [w] if none came,
 * [E] if waiting for it failed, pending ([f]) again once the transport it is connected over ends. A [secure] wire needs
 * the host's key checked with [pinHandler], which the negotiated transport can't show: it fails ([E]) instead of connecting
 * unchecked. Other wires run over the negotiated transport as it is.
 */
class F(
  lifetime: Lifetime,
  private val dispatcher: IScheduler,
  id: String,
  @Suppress("UNUSED_PARAMETER") clientId: ClientId,
  transport: b,
  val secure: Boolean,
  val pinHandler: (String, ClientId, ByteArray) -> Boolean,
  val passwordHandler: ThinClientPasswordAuthHandler,
  val initialConnectionSettings: ConnectionSettings.AuthLink?,
) : L(id) {
  override val scheduler: IScheduler get() = dispatcher

  init {
    lifetime.coroutineScope.launch {
      state.set(try {
        if (transport.H().X().transport == null) w
        else if (secure) E(java.security.cert.CertificateException("the host's key can't be checked over this transport"))
        else { H(transport); Y }
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        E(e)
      })
    }
    state.advise(lifetime) { if (it == Y) this.transport?.let { connected -> lifetime.coroutineScope.launch { watch(lifetime, connected) } } }
  }

  /** Reads [connected] until it ends; then the wire, if it still runs over it while [lifetime] lasts, is no longer connected. */
  private suspend fun watch(lifetime: Lifetime, connected: b) {
    val channel = connected.transport()?.getTransport() ?: return
    val buffer = ByteBuffer.allocate(4096)
    try {
      runInterruptible(Dispatchers.IO) { while (channel.read(buffer.clear()) >= 0) Unit }
    } catch (e: IOException) {
    }
    if (lifetime.isAlive && transport === connected) state.set(f)
  }
}

/** The registry settings of [wire] while [lifetime] lives. */
fun x(wire: L, lifetime: Lifetime): WireSettings =
  WireSettings(WireDescriptor(wire.clientId, wire.name, wire.name, wire.transport?.transport(), 0), WireSession(lifetime))

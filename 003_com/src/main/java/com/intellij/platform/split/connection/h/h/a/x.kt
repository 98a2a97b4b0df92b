package com.intellij.platform.split.connection.h.h.a

import com.intellij.platform.split.connection.handshake.Endpoint
import com.intellij.platform.split.connection.handshake.TransportInfo
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred

/** Opens a client's transport: tries the endpoints it is given, in order, under [lifetime]. */
class x(private val lifetime: Lifetime) {
  private var endpoints: List<Endpoint> = emptyList()

  fun H(endpoints: List<Endpoint>) {
    this.endpoints = endpoints
  }

  /** The first transport an endpoint opens; a connection without one if none does. */
  suspend fun H(attemptLifetime: Lifetime): b {
    for (endpoint in endpoints) {
      val transport = try { endpoint.connect(attemptLifetime) } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
      if (transport != null) {
        lifetime.onTermination { transport.getTransport().close() }
        return b(CompletableDeferred(transport))
      }
    }
    return b(CompletableDeferred<TransportInfo?>(value = null))
  }
}

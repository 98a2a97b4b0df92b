/*
 * Races a connection over several endpoints: connect launches one attempt per endpoint in the
 * given scope and returns one future shared by all of them. The attempts report back through the
 * companion helpers, which check a transport, add it to the registry's list, and count finished
 * attempts down so that the future fails once none is left.
 */
package com.intellij.platform.split.connection.handshake

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tries all endpoints at once; the first transport that passes [check] completes the future,
 * and the future fails once every attempt has ended without one.
 */
class TransportCreatorRegistry(private val check: (TransportInfo) -> Boolean = { it.getTransport().isOpen }) {
  val transports: MutableList<TransportInfo> = CopyOnWriteArrayList()

  fun connect(lifetime: LifetimeDefinition, name: String, endpoints: List<Endpoint>, scope: CoroutineScope): CompletableFuture<TransportInfo> {
    val future = CompletableFuture<TransportInfo>()
    // With no endpoints nothing is launched and the counter starts at zero, so the future fails
    // here instead.
    if (endpoints.isEmpty()) future.completeExceptionally(IOException("$name: no endpoints"))
    val started = AtomicInteger(endpoints.size)
    endpoints.forEachIndexed { index, endpoint ->
      scope.launch { ConnectionAttempt(lifetime, endpoint, "$name#$index", index, this@TransportCreatorRegistry, future, started, name).attempt() }
    }
    return future
  }

  companion object {
    internal fun onCreatorDone(
      startedCount: AtomicInteger, registry: TransportCreatorRegistry, future: CompletableFuture<TransportInfo>, key: String,
      attemptIndex: Int, name: String, endpoint: Endpoint, lifetime: LifetimeDefinition,
    ) {
      lifetime.terminate()
      // For three endpoints the counter goes 3, 2, 1, 0; only the call that reaches 0 fails the
      // future, and that has no effect if a transport has already completed it.
      if (startedCount.decrementAndGet() == 0) {
        future.completeExceptionally(IOException("$key: no endpoint connected, the last was ${endpoint.name} (attempt $attemptIndex, $name)"))
      }
    }

    internal fun registerTransportOf(registry: TransportCreatorRegistry, name: String, connection: TransportInfo) {
      registry.transports.add(connection)
    }

    internal fun checkTransport(registry: TransportCreatorRegistry, name: String, connection: TransportInfo): Boolean = registry.check(connection)
  }
}

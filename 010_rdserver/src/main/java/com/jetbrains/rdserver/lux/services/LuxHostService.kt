package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.components.service
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** The backend's windows shown to clients through lux, and the clients they are drawn for. */
class LuxHostService {
  private val adapters = ConcurrentHashMap<Int, LuxComponentAdapter>()
  private val connections = CopyOnWriteArrayList<LuxHostConnection>()
  private val nextId = AtomicInteger()

  /** Whether the welcome frame waits until a client can be shown it, instead of opening on the host. */
  @Volatile var isWelcomeFrameShowingPostponed: Boolean = false
    private set

  fun postponeWelcomeFrameShowing() {
    isWelcomeFrameShowingPostponed = true
  }

  /** Keeps [adapter] while [lifetime] lives; returns its id. */
  fun register(lifetime: Lifetime, adapter: LuxComponentAdapter): Int {
    val id = nextId.incrementAndGet()
    adapters[id] = adapter
    lifetime.onTermination { adapters.remove(id) }
    return id
  }

  /** A client to draw for, while [connection]'s lifetime lives; shown windows are bound to it. */
  fun connect(connection: LuxHostConnection) {
    connections.add(connection)
    connection.lifetime.onTermination { connections.remove(connection) }
    adapters.values.filter { it.window.isVisible }.forEach { bindIfPossible(it) }
  }

  /** Binds [adapter] to the first client connected, if there is one and it is not bound yet. */
  fun bindIfPossible(adapter: LuxComponentAdapter) {
    if (adapter.isBound) return
    connections.firstOrNull()?.let { adapter.bindTo(it) }
  }

  companion object {
    @JvmStatic fun getInstance(): LuxHostService = service<LuxHostService>()
  }
}

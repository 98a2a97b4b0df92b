// Stand-in for the IDE host: the client's protocol dispatcher, and the extension points that set up a new protocol.
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.Executors

/** Runs the protocol's messages one after another on its own thread while [lifetime] lives. */
class RdDispatcher(lifetime: Lifetime) : IScheduler {
  private val executor = Executors.newSingleThreadExecutor { Thread(it, "RdDispatcher").apply { isDaemon = true } }

  init {
    lifetime.onTermination { executor.shutdown() }
  }

  override fun queue(action: () -> Unit) = executor.execute(action)
}

interface RdStartUpSerializerRegistrar {
  fun register(serializers: Serializers)

  companion object {
    val EP_NAME = ExtensionPointName<RdStartUpSerializerRegistrar>("rdStartUpSerializerRegistrar")
  }
}

interface FrontendProtocolInitializer {
  fun initialize(protocol: Protocol)

  companion object {
    val EP_NAME = ExtensionPointName<FrontendProtocolInitializer>("frontendProtocolInitializer")
  }
}

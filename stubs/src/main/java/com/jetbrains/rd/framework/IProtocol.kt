// Stand-in for the IDE host: a client's protocol, holding one instance of each extension model.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

open class IProtocol(val name: String) {
  /** How long the protocol lives; a bare protocol lives as long as the application. */
  open val lifetime: Lifetime get() = Lifetime.Eternal

  private val extensions = ConcurrentHashMap<Class<*>, Any>()

  fun <T : Any> getOrCreateExtension(modelClass: Class<T>, create: () -> T): T = modelClass.cast(extensions.computeIfAbsent(modelClass) { create() })
}

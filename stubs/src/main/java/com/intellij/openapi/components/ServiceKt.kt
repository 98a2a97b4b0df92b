// Stand-in for the IDE host: application, project and client-session services, created on first request
// (with their owner as the constructor argument when the service takes one).
package com.intellij.openapi.components

import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

object ServiceRegistry {
  private val services = ConcurrentHashMap<Pair<Any?, Class<*>>, Any>()

  fun <T : Any> get(owner: Any?, serviceClass: Class<T>): T = serviceClass.cast(services.computeIfAbsent(owner to serviceClass) {
    val withOwner = serviceClass.declaredConstructors.firstOrNull { c -> owner != null && c.parameterCount == 1 && c.parameterTypes[0].isInstance(owner) }
    val constructor = withOwner ?: serviceClass.getDeclaredConstructor()
    constructor.isAccessible = true
    if (withOwner != null) constructor.newInstance(owner) else constructor.newInstance()
  })

  fun <T : Any> register(owner: Any?, serviceClass: Class<T>, instance: T) {
    services[owner to serviceClass] = instance
  }
}

inline fun <reified T : Any> service(): T = ServiceRegistry.get(null, T::class.java)

inline fun <reified T : Any> Project.service(): T = ServiceRegistry.get(this, T::class.java)

inline fun <reified T : Any> com.intellij.openapi.client.ClientSession.service(): T = ServiceRegistry.get(this, T::class.java)

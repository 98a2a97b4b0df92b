// Stand-in for the IDE host: application and project services, created on first request.
package com.intellij.openapi.components

import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

object ServiceRegistry {
  private val services = ConcurrentHashMap<Pair<Any?, Class<*>>, Any>()

  fun <T : Any> get(owner: Any?, serviceClass: Class<T>): T = serviceClass.cast(services.computeIfAbsent(owner to serviceClass) {
    val constructor = serviceClass.getDeclaredConstructor()
    constructor.isAccessible = true
    constructor.newInstance()
  })

  fun <T : Any> register(owner: Any?, serviceClass: Class<T>, instance: T) {
    services[owner to serviceClass] = instance
  }
}

inline fun <reified T : Any> service(): T = ServiceRegistry.get(null, T::class.java)

inline fun <reified T : Any> Project.service(): T = ServiceRegistry.get(this, T::class.java)

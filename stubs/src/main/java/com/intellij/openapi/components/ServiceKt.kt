// Stand-in for the IDE host: application, project and client-session services, created on first request
// (with their owner, and then a coroutine scope of their own, as the constructor arguments when the service takes them).
package com.intellij.openapi.components

import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

object ServiceRegistry {
  private val services = ConcurrentHashMap<Pair<Any?, Class<*>>, Any>()

  /** Service interface to implementation class, as `plugin.xml` declares them (serviceInterface / serviceImplementation). */
  private val declared: Map<String, String> by lazy {
    val stream = ServiceRegistry::class.java.getResourceAsStream("/META-INF/plugin.xml") ?: return@lazy emptyMap()
    val nodes = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getElementsByTagName("*")
    (0 until nodes.length).map { nodes.item(it) as org.w3c.dom.Element }.filter { it.hasAttribute("serviceInterface") }
      .associate { it.getAttribute("serviceInterface") to it.getAttribute("serviceImplementation") }
  }

  /** The service, or null when neither it nor a declared implementation can be created. */
  fun <T : Any> find(owner: Any?, serviceClass: Class<T>): T? =
    if (java.lang.reflect.Modifier.isAbstract(serviceClass.modifiers) && !services.containsKey(owner to serviceClass) && serviceClass.name !in declared) null
    else get(owner, serviceClass)

  fun <T : Any> get(owner: Any?, serviceClass: Class<T>): T = serviceClass.cast(services[owner to serviceClass] ?: create(owner, serviceClass).let {
    services.putIfAbsent(owner to serviceClass, it) ?: it
  })

  /** Creates the service outside the map, so that its constructor may ask for other services. */
  private fun create(owner: Any?, serviceClass: Class<*>): Any {
    val implementation = declared[serviceClass.name]?.let { Class.forName(it) } ?: serviceClass
    val withOwner = implementation.declaredConstructors.firstOrNull { c -> owner != null && c.parameterCount in 1..2 && c.parameterTypes[0].isInstance(owner)
                                                                            && c.parameterTypes.drop(1).all { it == kotlinx.coroutines.CoroutineScope::class.java } }
    val constructor = withOwner ?: implementation.getDeclaredConstructor()
    constructor.isAccessible = true
    return when (withOwner?.parameterCount) {
      null -> constructor.newInstance()
      1 -> constructor.newInstance(owner)
      else -> constructor.newInstance(owner, kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob()))
    }
  }

  fun <T : Any> register(owner: Any?, serviceClass: Class<T>, instance: T) {
    services[owner to serviceClass] = instance
  }
}

inline fun <reified T : Any> service(): T = ServiceRegistry.get(null, T::class.java)

inline fun <reified T : Any> Project.service(): T = ServiceRegistry.get(this, T::class.java)

inline fun <reified T : Any> com.intellij.openapi.client.ClientSession.service(): T = ServiceRegistry.get(this, T::class.java)

@Suppress("UnusedReceiverParameter")
inline fun <reified T : Any> com.intellij.openapi.application.Application.service(): T = ServiceRegistry.get(null, T::class.java)

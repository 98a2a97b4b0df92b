// Stand-in for the IDE host: the message bus (topics, connections, listeners called in order).
package com.intellij.util.messages

import java.lang.reflect.Proxy

class Topic<L : Any>(val displayName: String, val listenerClass: Class<L>)

class MessageBus {
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<Pair<Topic<*>, Any>>()

  fun connect(): MessageBusConnection = MessageBusConnection(this)

  internal fun add(topic: Topic<*>, listener: Any) { listeners.add(topic to listener) }

  internal fun remove(listener: Any) { listeners.removeIf { it.second === listener } }

  /** A listener that hands each call on to every subscriber of [topic]. */
  @Suppress("UNCHECKED_CAST")
  fun <L : Any> syncPublisher(topic: Topic<L>): L =
    Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass)) { _, method, args ->
      for ((t, l) in listeners) if (t == topic) method.invoke(l, *(args ?: emptyArray()))
      null
    } as L
}

class MessageBusConnection internal constructor(private val bus: MessageBus) {
  private val mine = ArrayList<Any>()

  fun <L : Any> subscribe(topic: Topic<L>, handler: L) { mine.add(handler); bus.add(topic, handler) }

  fun disconnect() { mine.forEach(bus::remove); mine.clear() }
}

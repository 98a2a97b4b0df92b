// Stand-in for the IDE host: the application's message bus: listeners subscribe to a topic until their connection's disposable is disposed.
package com.intellij.util.messages

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

class Topic<L : Any>(val displayName: String, val listenerClass: Class<L>)

class MessageBus {
  private val subscribers = CopyOnWriteArrayList<Pair<Topic<*>, Any>>()

  fun connect(parent: Disposable): MessageBusConnection = MessageBusConnection(this, parent)

  /** A connection that lasts as long as the bus. */
  fun connect(): MessageBusConnection = connect(Disposer.newDisposable())

  fun simpleConnect(): MessageBusConnection = connect()

  /** A publisher of the topic's interface that passes each call on to every subscriber. */
  @Suppress("UNCHECKED_CAST")
  fun <L : Any> syncPublisher(topic: Topic<L>): L =
    Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass)) { _, method, args ->
      subscribers.filter { it.first == topic }.forEach { method.invoke(it.second, *(args ?: emptyArray())) }
      null
    } as L

  internal fun add(entry: Pair<Topic<*>, Any>) = subscribers.add(entry)
  internal fun remove(entry: Pair<Topic<*>, Any>) = subscribers.remove(entry)
}

class MessageBusConnection(private val bus: MessageBus, parent: Disposable) : Disposable {
  private val entries = ArrayList<Pair<Topic<*>, Any>>()

  init {
    Disposer.register(parent, this)
  }

  fun <L : Any> subscribe(topic: Topic<L>, handler: L) {
    val entry = topic to handler as Any
    entries.add(entry)
    bus.add(entry)
  }

  override fun dispose() = entries.forEach { bus.remove(it) }
}

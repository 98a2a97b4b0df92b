// Stand-in for the IDE host: subscribing to a message-bus topic for as long as a lifetime lives.
package com.jetbrains.rd.platform.util

import com.intellij.util.messages.MessageBus
import com.intellij.util.messages.Topic
import com.jetbrains.rd.util.lifetime.Lifetime

fun <L : Any> MessageBus.subscribe(lifetime: Lifetime, topic: Topic<L>, handler: L) {
  val connection = connect()
  lifetime.onTermination { connection.dispose() }
  connection.subscribe(topic, handler)
}

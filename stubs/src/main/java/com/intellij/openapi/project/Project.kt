// Stand-in for the IDE host: an open project, as the host example hands it to start-up activities.
package com.intellij.openapi.project

import com.intellij.openapi.components.ServiceRegistry
import com.intellij.util.messages.MessageBus

interface Project {
  val name: String
  val basePath: String?

  /** The project's own message bus. */
  val messageBus: MessageBus get() = ServiceRegistry.get(this, MessageBus::class.java)

  /** The project service of that class (or of the implementation the descriptor declares for it); null if none can be had. */
  fun <T : Any> getService(serviceClass: Class<T>): T? = ServiceRegistry.find(this, serviceClass)

  val isDisposed: Boolean get() = false
}

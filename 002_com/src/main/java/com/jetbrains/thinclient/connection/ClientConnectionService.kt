/*
 * Application-level service owning one ClientWireRegistry, created with the service and bound to
 * its serviceLifetime.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.wire.ClientWireRegistry
import com.jetbrains.rd.platform.util.idea.LifetimedService

@Service(Service.Level.APP)
class ClientConnectionService : LifetimedService() {
  companion object {
    /**
     * JvmStatic lets Java callers write ClientConnectionService.getInstance() without going
     * through Companion.
     */
    @JvmStatic
    fun getInstance(): ClientConnectionService = service()
  }

  val connectionController: ClientWireRegistry = ClientWireRegistry(serviceLifetime, true, false)
}

package com.jetbrains.thinclient.connection

import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.wire.ClientWireRegistry

/** Hands out the client's one wire registry: the connection service's controller, which the reconnect asks too. */
class ConnectionRegistryProvider {
  fun getRegistry(): ClientWireRegistry = ClientConnectionService.getInstance().connectionController

  companion object {
    fun getInstance(): ConnectionRegistryProvider = service()
  }
}

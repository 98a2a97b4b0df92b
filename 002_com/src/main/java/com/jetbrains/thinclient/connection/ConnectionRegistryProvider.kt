package com.jetbrains.thinclient.connection

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.openapi.rd.util.lifetime
import com.intellij.platform.split.connection.wire.ClientWireRegistry

/** Holds the client's one wire registry for the application's lifetime. */
class ConnectionRegistryProvider {
  private val registry = ClientWireRegistry(ApplicationManager.getApplication().lifetime)

  fun getRegistry(): ClientWireRegistry = registry

  companion object {
    fun getInstance(): ConnectionRegistryProvider = service()
  }
}

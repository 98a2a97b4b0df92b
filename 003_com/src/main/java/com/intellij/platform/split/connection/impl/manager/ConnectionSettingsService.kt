package com.intellij.platform.split.connection.impl.manager

import com.intellij.openapi.components.service
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** A client's connection: the host it was set up for, whether it is active, and the scope of its background work. */
class ConnectionSettingsService {
  val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  @Volatile var serverUri: URI? = null
    private set

  @Volatile var isActive: Boolean = false
    private set

  fun initialize(uri: URI) {
    serverUri = uri
  }

  fun setActive(active: Boolean) {
    isActive = active
  }

  companion object {
    @JvmStatic fun getInstance(): ConnectionSettingsService = service()
  }
}

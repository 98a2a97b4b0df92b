package com.jetbrains.thinclient.connection

import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/** Says, while a client reconnects to [settings], that its connection is lost, until the reconnection ends it. */
class ConnectionWatcher(private val settings: ConnectionSettings, private val scope: CoroutineScope) {
  suspend fun run(): Nothing {
    logger.warn("connection to ${settings.uri} lost, reconnecting")
    awaitCancellation()
  }

  private companion object {
    val logger = Logger.getInstance(ConnectionWatcher::class.java)
  }
}

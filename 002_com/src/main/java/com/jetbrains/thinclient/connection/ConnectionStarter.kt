/*
 * Runs a ConnectTask on the IO dispatcher for a suspending caller and returns whatever its execute
 * call yields, null included.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.H.r
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ConnectionStarter {
  private val logger = Logger.getInstance(ConnectionStarter::class.java)

  suspend fun connect(transportLifetime: Lifetime, connectionSettings: ConnectionSettings, progressWindow: ConnectionProgressWindow?): r? {
    // withContext suspends the caller until execute finishes, so blocking work there stays off the
    // caller's dispatcher.
    return withContext(Dispatchers.IO) {
      ConnectTask(connectionSettings, transportLifetime, progressWindow).execute()
    }
  }
}

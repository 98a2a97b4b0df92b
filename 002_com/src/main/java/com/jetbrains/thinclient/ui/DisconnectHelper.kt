/*
 * Drops the client's current session and ends its lifetime when that lifetime can be terminated.
 */
package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.services.ConnectionServices

/** Ends the client's current session. */
object DisconnectHelper {
  fun forceDisconnect() {
    val session = ConnectionServices.currentSession ?: return
    // Cleared first, so a repeated call returns early.
    ConnectionServices.currentSession = null
    (session.lifetime as? LifetimeDefinition)?.terminate()
  }
}

// Stand-in for the IDE host: the usage-statistics collector of session life-cycle events (it logs what it is given).
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    private val LOG = Logger.getInstance(CodeWithMeLifecycleUsagesCollector::class.java)

    fun onCwmGuestConnected(sessionId: String, clientId: ClientId, guestNumber: Int, permissions: Any, transportType: Any, isRemoteDevHost: Boolean) =
      LOG.info("guest connected: session=$sessionId client=${clientId.value} guests=$guestNumber permissions=$permissions transport=$transportType remoteDevHost=$isRemoteDevHost")

    fun onCwmGuestDisconnected(sessionId: String, clientId: ClientId, guestsNumAtDisconnect: Int, durationInMinutes: Int) =
      LOG.info("guest disconnected: session=$sessionId client=${clientId.value} guests=$guestsNumAtDisconnect minutes=$durationInMinutes")

    fun onInitialConnectionSucceeded(isUnattended: Boolean, clientId: ClientId) =
      LOG.info("connected: unattended=$isUnattended client=${clientId.value}")

    fun onInitialConnectionFailed(isUnattended: Boolean, clientId: ClientId) =
      LOG.info("connection failed: unattended=$isUnattended client=${clientId.value}")

    fun onReconnectionFailed(connectionType: Any?, isReconnect: Boolean, transportType: Any?, pingDirect: Any?, pingUiThread: Any?) =
      LOG.info("reconnection failed: connection=$connectionType reconnect=$isReconnect transport=$transportType ping=$pingDirect/$pingUiThread")

    fun onReconnectionSucceeded(connectionType: Any?, isReconnect: Boolean, sessionId: String, pingDirect: Any?, pingUiThread: Any?,
                                durationMs: Long, linkType: Any?, linkFlowType: Any?) =
      LOG.info("reconnected: connection=$connectionType reconnect=$isReconnect session=$sessionId ping=$pingDirect/$pingUiThread " +
               "after ${durationMs}ms link=$linkType flow=$linkFlowType")
  }
}

package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.platform.split.connection.wire.ClientWireRegistry
import com.intellij.platform.split.connection.wire.TransportSession
import com.intellij.platform.split.connection.wire.WireEntry
import com.intellij.util.messages.Topic
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Whether the internal connection widget's delays are applied. */
class ConnectionConfigurationWidgetService {
  @Volatile var isEnabled: Boolean = false
}

interface ConnectionConfigurationWidgetInternalListener {
  fun onStateChanged(state: Boolean)

  companion object {
    @JvmField val TOPIC: Topic<ConnectionConfigurationWidgetInternalListener> =
      Topic("connection configuration widget", ConnectionConfigurationWidgetInternalListener::class.java)
  }
}

/** Holds the UI thread for [setDelay] in every tick, to try the client with a slow UI. */
class ConnectionWidgetDelayableUiProcessor(private val scope: CoroutineScope) {
  @Volatile private var delay: Duration = Duration.ZERO

  fun setDelay(value: Duration) {
    delay = value
  }

  fun launchUiDelaysProcessor() = scope.launch(Dispatchers.EDT) {
    while (isActive) {
      if (delay > Duration.ZERO) Thread.sleep(delay.inWholeMilliseconds)
      kotlinx.coroutines.delay(TICK_MS)
    }
  }

  private companion object {
    const val TICK_MS = 100L
  }
}

/** A round-trip ping delay is added half on each side of the transport. */
internal fun Duration.toTransportDelay(): Duration = this / 2

internal operator fun ClientWireRegistry.get(clientId: ClientId): WireEntry? = findEntry(clientId)

internal val ClientWireRegistry.allConnectionStorageItems: List<WireEntry> get() = listEntries()

internal fun ClientWireRegistry.getTransportSession(clientId: ClientId): TransportSession? =
  findEntry(clientId)?.connectionController?.connection?.transportSession

/** Shows the current client's transport and the delay added to it. */
internal fun ConnectionConfigInternalWidgetModel.connectionStatsUpdate() {
  val transport = getWireStorage().getTransportSession(com.intellij.openapi.client.ClientSessionsUtil.getCurrentSession(com.intellij.util.application).clientId)?.transportInfo
  transportSpeedStateProperty.set(transport?.let { "${it.getName()} +${it.getDelay()}" } ?: "")
}

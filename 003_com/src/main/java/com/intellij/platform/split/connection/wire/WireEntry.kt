package com.intellij.platform.split.connection.wire

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.handshake.TransportInfo
import com.intellij.platform.split.connection.relay.ConnectingState
import com.intellij.platform.split.connection.relay.ConnectionCounter
import com.intellij.platform.split.connection.relay.ObservableProperty
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.map

/** A client's wire in a [ClientWireRegistry]: what it is and when it was last refreshed. */
class WireEntry(val settings: WireSettings) {
  @Volatile var timestamp: Long? = null

  val connectionController: WireConnectionController = WireConnectionController(WireConnection(settings.descriptor.transport))

  override fun toString(): String = "WireEntry(${settings.descriptor.displayName}, timestamp=$timestamp)"
}

/** The wire's description and the client session it belongs to. */
class WireSettings(val descriptor: WireDescriptor, val session: WireSession)

class WireDescriptor(
  val clientId: ClientId,
  val name: String,
  val displayName: String,
  val transport: TransportInfo?,
  val sizeInBytes: Long,
)

/** The client session of a wire; the registry holds the entry while [lifetime] lives. */
class WireSession(val lifetime: Lifetime)

class WireConnectionController(val connection: WireConnection)

/** The state of a wire's connection, whether it is connected, and the transport it runs over. */
class WireConnection(transport: TransportInfo?) {
  internal val connectedState: ObservableProperty = ObservableProperty()
  val connected: IPropertyView<Boolean> = connectedState.map { it == ConnectingState }
  val transportSession: TransportSession? = transport?.let(::TransportSession)

  val state: ConnectionCounter get() = connectedState.value
}

class TransportSession(val transportInfo: TransportInfo)

package com.intellij.platform.split.connection.wire

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.handshake.TransportInfo
import com.jetbrains.rd.util.lifetime.Lifetime

/** A client's wire in a [ClientWireRegistry]: what it is and when it was last refreshed. */
class WireEntry(val settings: WireSettings) {
  @Volatile var timestamp: Long? = null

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

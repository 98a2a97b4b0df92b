package com.intellij.platform.split.connection.network.quic

enum class StunTurnProtocol { STUN, TURN }

/** A STUN or TURN server; without a port the protocol's default one (3478) is used. */
data class StunTurnUrl(val protocol: StunTurnProtocol, val host: String, val port: Int? = null) {
  val portNotNull: Int get() = port ?: 3478

  override fun toString(): String = "${protocol.name.lowercase()}:$host:$portNotNull"
}

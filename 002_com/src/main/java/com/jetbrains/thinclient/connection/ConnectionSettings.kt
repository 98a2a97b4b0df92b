package com.jetbrains.thinclient.connection

import java.net.URI
import java.util.UUID

/** The link a client connects by; [statsId] names this connection in the statistics (random, nothing else). */
class ConnectionSettings(val uri: URI) {
  val statsId: String = UUID.randomUUID().toString()

  /** The kind of link: its scheme. */
  val clientType: String get() = uri.scheme.orEmpty()

  override fun toString(): String = uri.toString()
}

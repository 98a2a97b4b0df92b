package com.intellij.platform.split.connection.socket

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.relay.ConnectionCounter
import com.intellij.platform.split.connection.relay.ObservableProperty
import java.nio.channels.ByteChannel

/** A connection to the other side: its bytes and its state. */
internal interface Connection {
  val name: String
  val connected: ObservableProperty
  val byteChannel: ByteChannel
}

/** A channel of a connection that has a name for the log. */
interface ConnectionChannel {
  val name: String
}

internal object ConnectionLog {
  private val logger = Logger.getInstance(ConnectionLog::class.java)

  fun logger(): Logger = logger
}

internal fun describeStateChange(oldValue: ConnectionCounter?, newValue: ConnectionCounter): String =
  "connection state: $oldValue -> $newValue"

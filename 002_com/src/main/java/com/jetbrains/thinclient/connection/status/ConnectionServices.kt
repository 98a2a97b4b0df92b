package com.jetbrains.thinclient.connection.status

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.util.reactive.Property

/** The client's connection state, as the status widgets show it. */
object ConnectionServices {
  val connectionState: ConnectionStatus = ConnectionStatus()
}

class ConnectionStatus {
  val state: Property<ConnectionStateKind> = Property(ConnectionStateKind.NotConnected)

  fun setState(kind: ConnectionStateKind) = state.set(kind)
}

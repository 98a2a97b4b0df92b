/*
 * Holds the connection's state as a property that starts at NotConnected, which setState
 * overwrites.
 */
package com.jetbrains.thinclient.connection.status

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.util.reactive.Property

/**
 * Lets this package use the object under the same name.
 */
typealias ConnectionServices = com.jetbrains.thinclient.connection.services.ConnectionServices

class ConnectionStatus {
  val state: Property<ConnectionStateKind> = Property(ConnectionStateKind.NotConnected)

  fun setState(kind: ConnectionStateKind) = state.set(kind)
}

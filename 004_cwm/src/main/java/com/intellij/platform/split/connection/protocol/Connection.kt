package com.intellij.platform.split.connection.protocol

import com.intellij.platform.split.connection.protocol.transport.info.ConnectionInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The state of a client connection; a remote one runs over the network. */
interface ConnectionState

object LocalConnectionState : ConnectionState

data class RemoteConnectionState(val address: String) : ConnectionState

/** A connection of a client to this host: what it runs over and the state it is in. */
open class Connection(private val info: ConnectionInfo?, initialState: ConnectionState) {
  private val state = MutableStateFlow(initialState)

  fun getConnectionInfo(): ConnectionInfo? = info

  fun getState(): StateFlow<ConnectionState> = state

  fun setState(newState: ConnectionState) {
    state.value = newState
  }
}

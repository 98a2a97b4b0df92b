package com.intellij.platform.split.connection.protocol.client

import com.intellij.platform.split.connection.protocol.Connection
import com.intellij.platform.split.connection.protocol.ConnectionState
import com.intellij.platform.split.connection.protocol.transport.info.ConnectionInfo

/** How a client proved who it is. */
class Authentication(private val identity: Any?) {
  fun getIdentity(): Any? = identity
}

/** A connection whose client has signed in. */
class AuthenticatedConnection(info: ConnectionInfo?, state: ConnectionState, private val authentication: Authentication) : Connection(info, state) {
  fun getAuthentication(): Authentication = authentication
}

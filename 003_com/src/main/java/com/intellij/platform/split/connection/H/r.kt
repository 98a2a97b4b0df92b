package com.intellij.platform.split.connection.H

import com.intellij.platform.split.connection.handshake.Endpoint
import com.jetbrains.thinclient.connection.ConnectionSettings

/** What a client resolved its link ([settings]) to: the endpoints a connection may be made over, in order. */
class r(private val endpoints: List<Endpoint>, val settings: ConnectionSettings) {
  fun H(): List<Endpoint> = endpoints
}

package com.intellij.platform.split.connection.H

import com.intellij.platform.split.connection.handshake.Endpoint

/** What a client resolved its link to: the endpoints a connection may be made over, in order. */
class r(private val endpoints: List<Endpoint>) {
  fun H(): List<Endpoint> = endpoints
}

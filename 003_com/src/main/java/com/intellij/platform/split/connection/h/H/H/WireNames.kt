package com.intellij.platform.split.connection.h.H.H

import com.intellij.platform.split.connection.wire.ClientWireRegistry
import com.intellij.platform.split.connection.wire.WireEntry

/** The thin client's connection controller, `a(lifetime, autoStart, keepAlive)`, is the wire registry. */
typealias a = ClientWireRegistry

/** A client's state handle, `h(settings)`, is its wire entry. */
typealias h = WireEntry

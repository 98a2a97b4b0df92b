package com.intellij.platform.split.connection.h.X.H

import com.intellij.platform.split.connection.handshake.TransportInfo

/** The outcome of a started client connection: the transport it came over, `null` if none came. */
class a(val transport: TransportInfo?)

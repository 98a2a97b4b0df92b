package com.intellij.platform.split.connection.H

import com.jetbrains.thinclient.connection.ConnectionSettings

/** The kind of link a client connects by, for the statistics. */
object J {
  fun H(settings: ConnectionSettings): String = settings.uri.scheme.orEmpty()
}

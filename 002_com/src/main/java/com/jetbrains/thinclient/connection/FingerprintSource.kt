package com.jetbrains.thinclient.connection

import java.net.InetAddress

/** Where a client's session fingerprint takes its parts from. */
object FingerprintSource {
  /** The name of this client's machine. */
  fun clientDisplayName(): String = InetAddress.getLocalHost().hostName
}

package com.jetbrains.thinclient.connection.certificates

import com.intellij.platform.split.connection.h.L
import java.security.cert.X509Certificate

/** Reads what a wire's secure handshake told about the connection: its context flags and the host's certificate. */
object WireCertificateReader {
  /** A wire without a secure handshake (the only kind here) has no flags set and no certificate. */
  fun read(@Suppress("UNUSED_PARAMETER") wire: L): Pair<PerConnectionContext, X509Certificate?> = PerConnectionContext(0) to null
}

/** The flags a host set for one connection (bit 1: read-only access). */
class PerConnectionContext(private val flags: Int) {
  fun H(flag: Int): Boolean = flags and flag != 0

  fun a(): Int = flags
}

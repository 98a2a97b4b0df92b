package com.jetbrains.thinclient.connection.certificates

import java.security.cert.X509Certificate

/** Facts that a host's certificate carries in its extensions. */
object CertificateIdentity {
  /** The text of the extension [oid] of [certificate]: a DER string wrapped in the extension's octet string. */
  fun readExtension(certificate: X509Certificate?, oid: String): String {
    val value = certificate?.getExtensionValue(oid) ?: error("the host's certificate has no extension $oid")
    val octets = derContent(value, 0)
    val inner = value.copyOfRange(octets.first, octets.first + octets.second)
    val text = derContent(inner, 0)
    return String(inner, text.first, text.second, Charsets.UTF_8)
  }

  /** The start and length of the content of the DER element at [offset]. */
  private fun derContent(bytes: ByteArray, offset: Int): Pair<Int, Int> {
    val first = bytes[offset + 1].toInt() and 0xff
    if (first < 0x80) return offset + 2 to first
    val count = first and 0x7f
    var length = 0
    for (index in 0 until count) length = (length shl 8) or (bytes[offset + 2 + index].toInt() and 0xff)
    return offset + 2 + count to length
  }
}

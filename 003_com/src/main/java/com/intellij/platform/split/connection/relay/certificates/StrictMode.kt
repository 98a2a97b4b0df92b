/*
 * Singleton certificate option with one shared instance, like LenientMode, and its own string
 * form.
 */
package com.intellij.platform.split.connection.relay.certificates

public data object StrictMode : CertificateOption {
  override fun toString(): String = ""
}

/*
 * Singleton certificate option; being a data object, it has one shared instance and generated
 * equality.
 */
package com.intellij.platform.split.connection.relay.certificates

public data object LenientMode : CertificateOption {
  override fun toString(): String = ""
}

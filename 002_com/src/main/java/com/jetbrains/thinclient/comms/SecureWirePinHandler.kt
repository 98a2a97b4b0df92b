package com.jetbrains.thinclient.comms

/** Decides whether the host's public key is the one this client expects: [pinnedKey], or any key when none is pinned. */
class SecureWirePinHandler(private val pinnedKey: ByteArray? = null) {
  fun handlePin(publicKeyBinary: ByteArray): Boolean = pinnedKey == null || pinnedKey.contentEquals(publicKeyBinary)
}

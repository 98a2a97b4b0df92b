package com.jetbrains.thinclient.sshAgentProxy

import java.nio.file.Files
import java.nio.file.Path

/** How an agent request is answered; an empty key path stands for the key found in `~/.ssh`. */
class ConnectionParams(
  var forwardingType: ForwardingType = ForwardingType.LocalAgent,
  var keyPath: String = "",
) {
  val autodetectedKeyPath: String? by lazy {
    val sshFolder = Path.of(System.getProperty("user.home"), ".ssh")
    listOf("id_ed25519", "id_ecdsa", "id_rsa").map { sshFolder.resolve(it) }.firstOrNull { Files.exists(it) }?.toString()
  }

  /** The key file that answers: the one named, else the one found. */
  val resolvedKeyPath: String get() = keyPath.ifBlank { autodetectedKeyPath ?: keyPath }
}

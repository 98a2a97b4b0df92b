// Stand-in for the IDE host: the IDE's SSH service; its agent connector reaches the local agent at SSH_AUTH_SOCK.
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.connector.SSHAgentConnector
import com.jcraft.jsch.agentproxy.usocket.JNAUSocketFactory
import java.util.function.Supplier

class SshConnectionService {
  /** The local agent's connector and the way it was found; null without an agent socket. */
  val agentProxyConnectorFactory: Supplier<Pair<Any, String>?> = Supplier {
    val socket = System.getProperty("SSH_AUTH_SOCK") ?: System.getenv("SSH_AUTH_SOCK")
    socket?.let { SSHAgentConnector(JNAUSocketFactory(), it) to "SSH_AUTH_SOCK=$it" }
  }

  companion object {
    private val instance = SshConnectionService()

    @JvmStatic fun getInstance(): SshConnectionService = instance
  }
}

package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.util.SystemInfo
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import com.jcraft.jsch.agentproxy.connector.SSHAgentConnector
import com.jcraft.jsch.agentproxy.usocket.JNAUSocketFactory
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** An ssh-agent of the client's own that holds only the keys it is given (the msys agent, on Windows). */
object IsolatedSshAgentConnector {
  /** Why the isolated agent is not offered here; null where it is. */
  fun unsupportedReason(): String? = if (SystemInfo.isWindows) null else "the isolated agent runs on Windows only"

  /** The environment under which `ssh-add` reads a key: it never prompts, so a key with a passphrase is refused. */
  fun createIdeaAskPassSupport(): Map<String, String> = mapOf("SSH_ASKPASS_REQUIRE" to "never", "DISPLAY" to "")

  /** Starts an agent from [agentDirectory] on a fresh socket. */
  fun createConnector(askPass: Map<String, String>, agentDirectory: () -> File): Agent {
    val socket = Files.createTempDirectory("isolated-agent").resolve("agent.sock").toString()
    val agent = ProcessBuilder(File(agentDirectory(), "ssh-agent").path, "-D", "-a", socket).start()
    Runtime.getRuntime().addShutdownHook(Thread { agent.destroy() })
    while (!File(socket).exists() && agent.isAlive) Thread.sleep(10)
    check(File(socket).exists()) { "ssh-agent exited with code ${agent.exitValue()} before creating its socket" }
    return Agent(agentDirectory, askPass, socket)
  }

  class Agent(private val agentDirectory: () -> File, private val askPass: Map<String, String>, private val socket: String) : Connector {
    private val connector = SSHAgentConnector(JNAUSocketFactory(), socket)

    override fun getName(): String = "isolated ssh-agent"
    override fun isAvailable(): Boolean = connector.isAvailable
    override fun query(buffer: Buffer) = connector.query(buffer)

    fun clearKeys() = sshAdd("-D")

    fun addSshKey(key: File) = sshAdd(key.path)

    private fun sshAdd(argument: String) {
      val process = ProcessBuilder(File(agentDirectory(), "ssh-add").path, argument).redirectErrorStream(true)
        .apply { environment().putAll(askPass + ("SSH_AUTH_SOCK" to socket)) }.start()
      process.waitFor(30, TimeUnit.SECONDS)
      check(process.exitValue() == 0) { "ssh-add $argument: " + process.inputStream.bufferedReader().readText() }
    }
  }
}

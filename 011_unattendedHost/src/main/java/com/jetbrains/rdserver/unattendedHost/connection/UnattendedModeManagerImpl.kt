package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.jetbrains.rdserver.ports.Port
import java.net.Inet6Address
import java.net.InetAddress
import java.net.ServerSocket

/** The host's unattended mode: it listens for a client on one port and opens projects for it. */
class UnattendedModeManagerImpl {
  @Volatile var isUnattendedMode: Boolean = false
    private set

  @Volatile var serverSocket: ServerSocket? = null
    private set

  private var details: DirectConnectionDetails? = null

  fun setUnattendedMode(value: Boolean) {
    isUnattendedMode = value
  }

  /** Starts listening at [address] (loopback if none) on [port]; once listening, later calls give the same details. */
  @Synchronized
  fun initUnattendedMode(address: InetAddress?, port: Port): DirectConnectionDetails {
    details?.let { return it }
    val socket = port.bind(address ?: InetAddress.getLoopbackAddress())
    serverSocket = socket
    return DirectConnectionDetails(socket.inetAddress to socket.localPort).also { details = it }
  }

  fun remoteDevDirectLink(): String? = details?.address?.let { (host, port) ->
    "tcp://${if (host is Inet6Address) "[${host.hostAddress}]" else host.hostAddress}:$port"
  }

  fun openProject(path: String): ProjectManager.OpenedProject = ProjectManager.getInstance().loadAndOpenProject(path)

  companion object {
    private val instance = UnattendedModeManagerImpl()

    @JvmStatic fun getInstance(): UnattendedModeManagerImpl = instance

    val UNATTENDED_HOST_PROJECT_LINK_KEY: Key<String> = Key.create("UnattendedHostProjectLink")

    /** Trusting every project unasked would weaken a safety check: it stays off. */
    val shouldTrustAllProjects: Boolean get() = false

    /** "true"/"false" in any case, or a number (0 is false): else null. */
    fun toBooleanWithNumerics(value: String?): Boolean? = value?.trim()?.let { it.toBooleanStrictOrNull() ?: it.lowercase().toBooleanStrictOrNull() ?: it.toIntOrNull()?.let { n -> n != 0 } }

    @JvmName("toBooleanWithNumericsOf")
    fun String?.toBooleanWithNumerics(): Boolean? = toBooleanWithNumerics(this)
  }
}

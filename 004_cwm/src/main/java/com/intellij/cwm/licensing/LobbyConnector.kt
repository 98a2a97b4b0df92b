package com.intellij.cwm.licensing

import com.intellij.cwm.auth.AuthComponent
import com.intellij.cwm.auth.AuthService
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage

/** A project's link to its lobby server: connects to a given one, or gives the one the settings name. */
class LobbyConnector(private val project: Project) : AuthComponent {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  private val authService = AuthService()

  @Volatile
  var connectedServer: URL? = null
    private set

  override fun authService(): AuthService = authService

  override fun coroutineScope(): CoroutineScope = scope

  /** Opens a connection to the lobby server at [host]:[port] and uses it from now on. */
  fun connect(host: String, port: Int) {
    Socket().use { it.connect(InetSocketAddress(host, port), CONNECT_TIMEOUT_MS) }
    connectedServer = URL("http", host, port, "/")
    LOG.info("${project.name}: connected to lobby $connectedServer")
  }

  /** The lobby URL: the connected server, else the public server of the settings. */
  fun fetchLobbyUrl(): CompletionStage<URL> = CompletableFuture.supplyAsync {
    connectedServer ?: when (val config = service<CodeWithMeSystemSettings>().currentConfig.value) {
      is LobbyServerConfiguration.Public -> URL(config.url.serverURL)
      else -> error("no public lobby server: $config")
    }
  }

  companion object {
    private val LOG = Logger.getInstance(LobbyConnector::class.java)
    private const val CONNECT_TIMEOUT_MS = 10_000

    @JvmStatic
    fun getInstance(project: Project): LobbyConnector = project.getService(LobbyConnector::class.java)!!
  }
}

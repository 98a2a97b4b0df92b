package com.intellij.cwm.plugin.options

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URL

/** Application-wide session settings: the lobby server in use. */
class CodeWithMeSystemSettings {
  private val config = MutableStateFlow<LobbyServerConfiguration>(LobbyServerConfiguration.Public(LobbyUrl(DEFAULT_LOBBY_URL, true)))

  val currentConfig: StateFlow<LobbyServerConfiguration> get() = config

  /** Keeps [url] as the user's lobby server. */
  fun setLobbyUrlToPropertiesComponent(url: URL) {
    config.value = LobbyServerConfiguration.Public(LobbyUrl(url.toString(), true))
  }

  companion object {
    /** The lobby server when none is set: one on this machine. */
    const val DEFAULT_LOBBY_URL = "http://localhost:8080/"
  }
}

package com.intellij.cwm.plugin.options

/** The lobby server a session goes through, as the settings hold it. */
sealed class LobbyServerConfiguration {
  object Disabled : LobbyServerConfiguration()
  object Loading : LobbyServerConfiguration()
  data class Public(val url: LobbyUrl) : LobbyServerConfiguration()
  data class Enterprise(val url: LobbyUrl) : LobbyServerConfiguration()
}

/** A lobby server address; a user may change it when it is editable. */
data class LobbyUrl(val serverURL: String, val isEditable: Boolean)

/** The result of asking an enterprise lobby for an auth token. */
sealed class EnterpriseAuthTokenResult {
  object NotRequested : EnterpriseAuthTokenResult()
  data class Token(val token: String) : EnterpriseAuthTokenResult()
  data class Failure(val message: String) : EnterpriseAuthTokenResult()
}

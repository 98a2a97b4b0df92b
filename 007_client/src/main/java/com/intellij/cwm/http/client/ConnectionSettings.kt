package com.intellij.cwm.http.client

/** Where a client's session server is. */
interface ConnectionSettings {
  fun serverUrl(): String
}

/** Settings of a client that talks to its session server over HTTP. */
interface HttpClientSettings : ConnectionSettings

/** A session joined already: its id and this client's token in it. */
interface SharedSessionSettings : HttpClientSettings {
  fun sessionId(): String
  fun clientToken(): String
}

/** A session to be joined with a one-time token. */
interface TokenSessionSettings : HttpClientSettings

data class SharedSession(private val serverUrl: String, private val sessionId: String, private val clientToken: String) : SharedSessionSettings {
  override fun serverUrl() = serverUrl
  override fun sessionId() = sessionId
  override fun clientToken() = clientToken
}

data class TokenSession(private val serverUrl: String) : TokenSessionSettings {
  override fun serverUrl() = serverUrl
}

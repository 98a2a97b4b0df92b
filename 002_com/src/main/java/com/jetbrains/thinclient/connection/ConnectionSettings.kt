package com.jetbrains.thinclient.connection

import java.net.URI
import java.util.UUID

/**
 * The link a client connects by; [statsId] names this connection in the statistics (random, nothing else).
 * [authLink] is where a password is asked for when not at the link itself, [unattended] whether the host runs
 * unattended, [readOnly] whether the host grants only reading.
 */
class ConnectionSettings(
  val uri: URI,
  private val authLink: AuthLink? = null,
  private val unattended: Boolean = false,
  val readOnly: Boolean = false,
  val statsId: String = UUID.randomUUID().toString(),
) {
  /** The kind of link: its scheme. */
  val clientType: String get() = uri.scheme.orEmpty()

  fun H(): AuthLink? = authLink

  fun h(): Boolean = unattended

  /** The host this link leads to, as the client's sessions are kept by it: the link itself. */
  fun a(): String = uri.toString()

  /** The same connection, with [readOnly] access. */
  fun H(readOnly: Boolean): ConnectionSettings = ConnectionSettings(uri, authLink, unattended, readOnly, statsId)

  override fun toString(): String = uri.toString()

  class AuthLink(private val url: String) {
    fun H(): String = url
  }
}

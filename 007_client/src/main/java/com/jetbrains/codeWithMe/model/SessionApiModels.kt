package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** What a guest's connection runs over, as the session server records it. */
@Serializable
enum class Transport { Direct, Relay, Turn }

@Serializable
data class ClientIdentifier(val value: String)

@Serializable
data class ClientConnectedInfo(val sessionId: String, val clientToken: String, val transport: Transport, val connectionClientId: String,
                               val clientMoniker: ClientIdentifier?, val userSubject: ClientIdentifier?)

@Serializable
data class ClientConnectedNotification(val transport: Transport, val connectionClientId: String)

@Serializable
data class ClientDisconnectedInfo(val sessionId: String, val clientToken: String, val transport: Transport, val connectionTimeMs: Long,
                                  val disconnectReason: String, val connectionClientId: String,
                                  val clientMoniker: ClientIdentifier?, val userSubject: ClientIdentifier?)

@Serializable
data class ClientDisconnectedNotification(val transport: Transport, val connectionTimeMs: Long, val disconnectReason: String,
                                          val connectionClientId: String)

@Serializable
data class PingInfo(val sessionId: String, val clientToken: String)

/** A guest's request that the session server hands on to the host. */
@Serializable
data class ClientRequest(val sessionId: String, val payload: String)

@Serializable
data class ClientResponse(val payload: String)

@Serializable
data class HostCommand(val command: String, val arguments: List<String> = emptyList())

@Serializable
data class HostCommandResult(val exitCode: Int, val output: String)

/** The session a one-time token stands for. */
@Serializable
data class TokenExchangeResult(val sessionId: String, val clientToken: String)

object ProtocolSerialization {
  private val json = Json { ignoreUnknownKeys = true }

  fun json(): Json = json
}

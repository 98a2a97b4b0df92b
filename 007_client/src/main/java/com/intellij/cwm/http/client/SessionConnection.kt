package com.intellij.cwm.http.client

import com.jetbrains.codeWithMe.model.ClientRequest
import com.jetbrains.codeWithMe.model.ClientResponse
import com.jetbrains.codeWithMe.model.HostCommand
import com.jetbrains.codeWithMe.model.HostCommandResult
import com.jetbrains.codeWithMe.model.TokenExchangeResult
import com.jetbrains.codeWithMe.model.Transport
import kotlinx.serialization.Serializable
import java.io.IOException
import java.net.URI

/** A client's calls to its session server. */
interface SessionConnection {
  fun connect(transport: Transport, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?)

  fun disconnect(transport: Transport, connectionTimeMs: Long, disconnectReason: String, connectionClientId: String,
                 disconnectedClientMoniker: String?, disconnectedUserSubject: String?)

  fun sendRequest(request: ClientRequest): ClientResponse

  fun sendCommand(request: HostCommand): HostCommandResult

  fun ping()

  fun exchangeToken(oneTimeToken: String): TokenExchangeResult

  fun serverUri(): URI
}

/** The answer of a call that returns nothing. */
@Serializable
class EmptyResponse

/** The server does not know the endpoint called (it answered 404). */
class EndpointNotFoundException(message: String, cause: Throwable) : IOException(message, cause)

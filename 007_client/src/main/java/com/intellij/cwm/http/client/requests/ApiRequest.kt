package com.intellij.cwm.http.client.requests

import com.jetbrains.codeWithMe.model.ClientConnectedInfo
import com.jetbrains.codeWithMe.model.ClientConnectedNotification
import com.jetbrains.codeWithMe.model.ClientDisconnectedInfo
import com.jetbrains.codeWithMe.model.ClientDisconnectedNotification
import com.jetbrains.codeWithMe.model.ClientRequest
import com.jetbrains.codeWithMe.model.HostCommand
import com.jetbrains.codeWithMe.model.PingInfo
import com.jetbrains.codeWithMe.model.ProtocolSerialization
import kotlinx.serialization.encodeToString
import java.net.URI

/** A path of the session server's API. */
class Endpoint(private val path: String) {
  fun path(): String = path
}

data class RequestOptions(val timeoutMillis: Long = 30_000)

/** One call of the session server's API: where it goes and what it sends. */
abstract class ApiRequest(private val serverUri: URI, private val endpoint: Endpoint) {
  fun endpoint(): Endpoint = endpoint

  fun url(): URI = serverUri.resolve(endpoint.path())

  open fun method(): String = "POST"

  abstract fun body(): String?

  fun headers(): Map<String, String> = mapOf("Content-Type" to "application/json", "Accept" to "application/json")

  fun options(): RequestOptions = RequestOptions()
}

private val json get() = ProtocolSerialization.json()

class ConnectApiRequest(serverUri: URI, private val info: ClientConnectedInfo) : ApiRequest(serverUri, Endpoint("api/session/connected")) {
  override fun body() = json.encodeToString(info)
}

class ConnectNotificationApiRequest(serverUri: URI, private val info: ClientConnectedNotification) : ApiRequest(serverUri, Endpoint("api/notify/connected")) {
  override fun body() = json.encodeToString(info)
}

class DisconnectApiRequest(serverUri: URI, private val info: ClientDisconnectedInfo) : ApiRequest(serverUri, Endpoint("api/session/disconnected")) {
  override fun body() = json.encodeToString(info)
}

class DisconnectNotificationApiRequest(serverUri: URI, private val info: ClientDisconnectedNotification) : ApiRequest(serverUri, Endpoint("api/notify/disconnected")) {
  override fun body() = json.encodeToString(info)
}

class ForwardApiRequest(serverUri: URI, private val request: ClientRequest) : ApiRequest(serverUri, Endpoint("api/session/forward")) {
  override fun body() = json.encodeToString(request)
}

class HostCommandApiRequest(serverUri: URI, private val command: HostCommand) : ApiRequest(serverUri, Endpoint("api/session/command")) {
  override fun body() = json.encodeToString(command)
}

class PingApiRequest(serverUri: URI, private val info: PingInfo) : ApiRequest(serverUri, Endpoint("api/session/ping")) {
  override fun body() = json.encodeToString(info)
}

class TokenExchangeApiRequest(serverUri: URI, private val oneTimeToken: String) : ApiRequest(serverUri, Endpoint("api/token/exchange")) {
  override fun body() = json.encodeToString(mapOf("token" to oneTimeToken))
}

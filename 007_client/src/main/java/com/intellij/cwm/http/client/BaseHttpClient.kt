package com.intellij.cwm.http.client

import com.intellij.cwm.http.client.requests.RequestOptions
import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import kotlin.reflect.KClass

/** Sends requests to a session server and decodes its answers. */
abstract class BaseHttpClient(private val settings: HttpClientSettings) {
  private val client: HttpClient = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build()

  abstract fun serverUri(): URI

  /**
   * Sends [body] to [url] and decodes the answer with [decode]; gives the value and the HTTP status.
   * An answer of 400 or more throws [ErrorHttpResponseException]; a failed transfer throws an IOException.
   */
  protected fun <T : Any> performRequest(path: String, url: URI, method: String, body: String?, headers: Map<String, String>,
                                         decode: (String) -> T, type: KClass<T>, options: RequestOptions): Pair<T, Int> {
    val builder = HttpRequest.newBuilder(url).timeout(Duration.ofMillis(options.timeoutMillis))
      .method(method, if (body == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body))
    headers.forEach { (name, value) -> builder.header(name, value) }
    controlFlags()?.let { builder.header(PROTOCOL_HEADER, it) }
    logger.debug("$method $path (${type.simpleName}) to ${settings.serverUrl()}")
    val response = client.send(builder.build(), HttpResponse.BodyHandlers.ofString())
    if (response.statusCode() >= 400) {
      throw ErrorHttpResponseException(response.statusCode(), "$method $path: ${response.body()}")
    }
    return decode(response.body()) to response.statusCode()
  }

  companion object {
    val logger: Logger = Logger.getInstance(BaseHttpClient::class.java)

    const val PROTOCOL_HEADER = "X-Session-Protocol"
    private const val PROTOCOL_VERSION = "2"

    /** The control-flow marker that the connection's calls read (README), sent as the protocol version this client announces. */
    fun controlFlags(): String? = PROTOCOL_VERSION
  }
}

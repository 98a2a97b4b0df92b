/*
 * Tests HttpConnection against a real JDK HttpServer on loopback. Each request's path, protocol
 * header and body are recorded in arrival order. Answers come from a per-path table, and any other
 * path gets 200 with "{}". Each test drives the client and then compares the recorded requests, so
 * the order of calls matters. The server listens on a port the system picks and is stopped after
 * each test.
 */
package com.intellij.cwm.http.client

import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.model.ClientRequest
import com.jetbrains.codeWithMe.model.HostCommand
import com.jetbrains.codeWithMe.model.HostCommandResult
import com.jetbrains.codeWithMe.model.TokenExchangeResult
import com.jetbrains.codeWithMe.model.Transport
import com.sun.net.httpserver.HttpServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.InetAddress
import java.net.InetSocketAddress

/** The client against a session server on loopback that records what it gets and answers per path. */
class HttpConnectionTest {
  private val received = mutableListOf<Triple<String, String?, String>>() // path, protocol header, body
  /**
   * Port 0 lets the system pick a free port, which url reads back through server.address.port.
   */
  private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
    val answers = mapOf(
      "/api/session/connected" to (404 to "not here"),
      "/api/session/forward" to (500 to "broken"),
      "/api/session/command" to (200 to """{"exitCode":0,"output":"done"}"""),
      "/api/token/exchange" to (200 to """{"sessionId":"s2","clientToken":"t2"}"""),
    )
    createContext("/") { exchange ->
      val path = exchange.requestURI.path
      received += Triple(path, exchange.requestHeaders.getFirst(BaseHttpClient.PROTOCOL_HEADER), exchange.requestBody.readBytes().decodeToString())
      // Paths not in the table, such as ping, get 200 with an empty JSON object.
      val (code, body) = answers[path] ?: (200 to "{}")
      // The content length is the string length, which equals the byte count because every body
      // here is ASCII.
      exchange.sendResponseHeaders(code, body.length.toLong())
      exchange.responseBody.use { it.write(body.toByteArray()) }
    }
    start()
  }
  private val url = "http://127.0.0.1:${server.address.port}/"

  @AfterEach
  fun stop() = server.stop(0)

  @Test
  fun `requests carry their body and headers, answers are decoded, a missing endpoint falls back to the notification`() {
    val connection = HttpConnection(SharedSession(url, "s1", "t1"))
    connection.ping()
    connection.connect(Transport.Relay, "client-1", "Ann <ann>", "ann")
    assertEquals(HostCommandResult(0, "done"), connection.sendCommand(HostCommand("build")))

    // connected answers 404, so the client falls back to the notify path before sending the
    // command.
    assertEquals(listOf("/api/session/ping", "/api/session/connected", "/api/notify/connected", "/api/session/command"), received.map { it.first })
    // The ping body carries the session id and client token as JSON.
    assertEquals("""{"sessionId":"s1","clientToken":"t1"}""", received[0].third)
    assertEquals("2", received[0].second)
    assertTrue(received[1].third.contains(""""clientMoniker":{"value":"Ann <ann>"}"""), received[1].third)
    // The fallback notification sends only the transport and the client id.
    assertEquals("""{"transport":"Relay","connectionClientId":"client-1"}""", received[2].third)
  }

  @Test
  fun `an error answer reaches the caller and a one-time token is exchanged for its session`() {
    // A 500 can only come from /api/session/forward in the table, so that is where sendRequest
    // posts, and the error keeps the code.
    val error = assertThrows(ErrorHttpResponseException::class.java) { HttpConnection(SharedSession(url, "s1", "t1")).sendRequest(ClientRequest("s1", "x")) }
    assertEquals(500, error.responseCode)
    assertEquals(TokenExchangeResult("s2", "t2"), HttpConnection(TokenSession(url)).exchangeToken("once"))
    // The exchange posted the one-time token as its body.
    assertEquals("""{"token":"once"}""", received.last().third)
    // A SharedSession refuses to exchange a token with IllegalArgumentException; the TokenSession
    // exchange above goes through.
    assertThrows(IllegalArgumentException::class.java) { HttpConnection(SharedSession(url, "s1", "t1")).exchangeToken("once") }
  }
}

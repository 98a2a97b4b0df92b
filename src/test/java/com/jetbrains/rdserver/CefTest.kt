package com.jetbrains.rdserver

import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQuerySuccess
import com.jetbrains.rdserver.cef.BackendCefMessageRouter
import com.jetbrains.rdserver.cef.BackendDefaultCefResourceHandler
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.cef.browser.CefBrowser
import org.cef.browser.CefFrame
import org.cef.callback.CefCallback
import org.cef.callback.CefQueryCallback
import org.cef.handler.CefMessageRouterHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.InetSocketAddress

class CefTest {
  private val browser = object : CefBrowser { override fun getIdentifier() = 1 }

  @Test
  fun `router hands a query to the handler that takes it and answers`() = runBlocking {
    val router = BackendCefMessageRouter(null)
    router.addHandler(object : CefMessageRouterHandler {
      override fun onQuery(browser: CefBrowser, frame: CefFrame?, queryId: Long, request: String, persistent: Boolean, callback: CefQueryCallback): Boolean {
        // Returning false declines the query. With no other handler registered, the second query
        // below ends in failure.
        if (!request.startsWith("echo:")) return false
        callback.success(request.removePrefix("echo:") + " from " + frame?.url)
        return true
      }
      override fun onQueryCanceled(browser: CefBrowser, frame: CefFrame?, queryId: Long) {}
    }, true)
    // The handler sees the RdCefFrame's second field, "page", as frame.url, so the echoed answer
    // is "hi from page".
    assertEquals(RdCefQuerySuccess("hi from page"), router.handleQuery(browser, RdCefQuery(1, "echo:hi", false, RdCefFrame("main", "page"))))
    // No handler takes "other", so the router answers with failure code -1 and a null message. The
    // query's frame may also be null.
    assertEquals(RdCefQueryFailure(-1, null), router.handleQuery(browser, RdCefQuery(2, "other", false, null)))
  }

  @Test
  fun `resource handler answers a request from its URL`() {
    // Port 0 lets the system pick a free port; the request URL reads it back from server.address.
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    // The body echoes the X-Test request header, so "hello cef" below proves the handler forwarded
    // the header set on the CefRequest.
    server.createContext("/page") { exchange ->
      val body = "hello ${exchange.requestHeaders.getFirst("X-Test")}".toByteArray()
      // The charset parameter is part of this header, yet the expected mimeType is plain
      // "text/plain", so the handler keeps only the media type.
      exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
      exchange.sendResponseHeaders(200, body.size.toLong())
      exchange.responseBody.use { it.write(body) }
    }
    server.start()
    try {
      val request = CefRequest().apply { url = "http://127.0.0.1:${server.address.port}/page"; setHeaderByName("X-Test", "cef", true) }
      var continued = false
      val callback = object : CefCallback { override fun Continue() { continued = true }; override fun cancel() {} }
      val handler = BackendDefaultCefResourceHandler()
      // processRequest must both return true and call Continue on the callback; either one alone
      // fails the check.
      assertTrue(handler.processRequest(request, callback) && continued)
      val response = CefResponse()
      val length = IntRef()
      // The length and redirect outputs are filled but not checked; only the status and MIME type
      // are.
      handler.getResponseHeaders(response, length, StringRef())
      assertEquals(200, response.status)
      assertEquals("text/plain", response.mimeType)
      // 64 bytes is more than the 9 bytes of "hello cef", so one readResponse call returns the
      // whole body. read.get() gives the number of bytes written into data.
      val data = ByteArray(64)
      val read = IntRef()
      assertTrue(handler.readResponse(data, data.size, read, callback))
      assertEquals("hello cef", String(data, 0, read.get()))
    }
    finally {
      server.stop(0)
    }
  }
}

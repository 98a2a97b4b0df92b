package com.jetbrains.thinclient.cef

import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.reactive.IScheduler
import org.cef.callback.CefCallback
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream

class FrontendCefResourceHandlerTest {
  private class Callback : CefCallback {
    val events = mutableListOf<String>()
    override fun Continue() { events += "continue" }
    override fun cancel() { events += "cancel" }
  }

  @Test
  fun servesTheResourceTheBackendGives() {
    val body = ByteArray(40_000) { (it % 251).toByte() }
    val browser = RdCefBrowser()
    browser.resourceRequest.set { _, request ->
      assertEquals("https://plugin/page.html", request.request.url)
      RdTask.fromResult(RdCefResponse(200, 0, "OK", "text/html", listOf(RdCefHeader("X-Id", "7")), body.size, null).also { response ->
        var sent = 0
        response.nextDataChunk.set { _, max -> RdTask.fromResult(body.copyOfRange(sent, minOf(body.size, sent + max)).also { sent += it.size }) }
      })
    }
    val handler = FrontendCefResourceHandler(1, browser, null, 5L, IScheduler.Immediate)
    val callback = Callback()
    handler.processRequest(CefRequest().apply { url = "https://plugin/page.html" }, callback)
    assertEquals(listOf("continue"), callback.events)

    val response = CefResponse()
    val length = IntRef()
    handler.getResponseHeaders(response, length, StringRef())
    assertEquals(200, response.status)
    assertEquals("text/html", response.mimeType)
    assertEquals("7", response.getHeaderByName("X-Id"))
    assertEquals(body.size, length.get())

    val read = ByteArrayOutputStream()
    val out = ByteArray(1000)
    val count = IntRef()
    while (handler.readResponse(out, out.size, count, callback)) read.write(out, 0, count.get())
    assertArrayEquals(body, read.toByteArray())
  }

  @Test
  fun cancelsWhenTheBackendFails() {
    val browser = RdCefBrowser()
    browser.resourceRequest.set { _, _ -> error("backend failed") }
    val callback = Callback()
    FrontendCefResourceHandler(1, browser, null, 6L, IScheduler.Immediate).processRequest(CefRequest(), callback)
    assertEquals(listOf("cancel"), callback.events)
  }
}

package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefRequest
import org.cef.network.CefRequest

internal val LOG: Logger = Logger.getInstance(FrontendCefResourceHandler::class.java)

/** The protocol form of a browser request, as the backend serves it. */
internal fun CefRequest.toModel(): RdCefRequest {
  val headers = LinkedHashMap<String, String>().also { getHeaderMap(it) }
  return RdCefRequest(url, method, headers.map { (name, value) -> RdCefHeader(name, value) })
}

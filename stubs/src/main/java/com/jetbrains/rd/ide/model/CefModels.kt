// Stand-in for the IDE host: the protocol models of browser queries that the client forwards to the backend.
package com.jetbrains.rd.ide.model

data class RdCefFrame(val name: String?, val url: String?)

data class RdCefQuery(val queryId: Long, val request: String, val persistent: Boolean, val frame: RdCefFrame?)

sealed class RdCefQueryResponse

data class RdCefQuerySuccess(val response: String?) : RdCefQueryResponse()

data class RdCefQueryFailure(val errorCode: Int, val errorMessage: String?) : RdCefQueryResponse()

data class RdCefHeader(val name: String, val value: String)

data class RdCefRequest(val url: String?, val method: String?, val headers: List<RdCefHeader>)

data class RdCefResourceRequest(val request: RdCefRequest, val frame: RdCefFrame?)

class RdCefResponse(
  val status: Int,
  val errorCode: Int,
  val statusText: String?,
  val mimeType: String?,
  val headers: List<RdCefHeader>,
  val length: Int,
  val redirectUrl: String?,
) {
  /** Gives the next chunk of the body, at most the asked size; a shorter chunk ends it. */
  val nextDataChunk = com.jetbrains.rd.framework.impl.RdCall<Int, ByteArray>()

  override fun toString() = "RdCefResponse(status=$status, mimeType=$mimeType, length=$length)"
}

class RdCefBrowser {
  val resourceRequest = com.jetbrains.rd.framework.impl.RdCall<RdCefResourceRequest, RdCefResponse>()
}

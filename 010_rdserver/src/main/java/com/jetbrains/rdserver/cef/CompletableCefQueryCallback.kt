package com.jetbrains.rdserver.cef

import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import com.jetbrains.rd.ide.model.RdCefQuerySuccess
import kotlinx.coroutines.CompletableDeferred
import org.cef.browser.CefBrowser
import org.cef.browser.CefFrame
import org.cef.callback.CefQueryCallback

/** Thrown from [CompletableCefQueryCallback.await] when the router cancels a pending query. */
class OurCancellationException(message: String?) : Exception(message)

/** Answers one query of [browser]: the handler's success or failure completes [await]. */
class CompletableCefQueryCallback(val browser: CefBrowser) : CefQueryCallback {
  private val result = CompletableDeferred<RdCefQueryResponse>()

  override fun success(response: String?) {
    result.complete(RdCefQuerySuccess(response))
  }

  override fun failure(errorCode: Int, errorMessage: String?) {
    result.complete(RdCefQueryFailure(errorCode, errorMessage))
  }

  fun cancel(message: String) {
    result.completeExceptionally(OurCancellationException(message))
  }

  suspend fun await(): RdCefQueryResponse = result.await()
}

/** The frame a client's query came from. */
fun RdCefFrame?.fromModel(): CefFrame? = this?.let { model ->
  object : CefFrame {
    override fun getName() = model.name
    override fun getURL() = model.url
  }
}

// Stand-in for the IDE host: the frontend's queue of requests to the backend, per session.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import java.util.WeakHashMap

class FrontendAsyncRequestExecutor {
  /** Id of the last queued request; -1 while none was queued. */
  @Volatile var lastQueuedRequest: Long = -1L
    private set

  fun queue(): Long = synchronized(this) { ++lastQueuedRequest }

  companion object {
    private val executors = WeakHashMap<ClientAppSession, FrontendAsyncRequestExecutor>()

    fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor =
      synchronized(executors) { executors.getOrPut(session) { FrontendAsyncRequestExecutor() } }
  }
}

package com.jetbrains.rdserver.protocol

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import java.util.concurrent.ConcurrentHashMap

/** Holds a client's protocol messages back until its project session can take them. */
class PerClientProtocolExtListenerManager {
  private val delivering = ConcurrentHashMap.newKeySet<RemoteProjectSessionImpl>()

  fun isDelivering(projectSession: RemoteProjectSessionImpl) = projectSession in delivering

  fun startDeliveringMessages(projectSession: RemoteProjectSessionImpl, solution: Solution) {
    delivering.add(projectSession)
  }
}

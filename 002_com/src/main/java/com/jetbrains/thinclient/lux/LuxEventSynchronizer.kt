package com.jetbrains.thinclient.lux

import com.jetbrains.rd.ide.model.LxEvent

/** Passes the client's input events on to the host-rendered components. */
class LuxEventSynchronizer {
  /** Told of every event sent to the host. */
  interface LuxEventListener {
    fun eventSent(event: LxEvent)
  }
}

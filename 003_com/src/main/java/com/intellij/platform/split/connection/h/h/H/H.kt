package com.intellij.platform.split.connection.h.h.H

import com.intellij.platform.split.connection.h.H.b
import java.util.concurrent.ConcurrentHashMap

/** Message statistics of the transport, gathered as [H] says; per protocol entity, by its id. */
class H(private val mode: b) {
  private val entities = ConcurrentHashMap<Long, H>()

  fun H(): b = mode

  /** The statistics of one entity, kept from the first time they are asked for. */
  fun H(id: Long): H = entities.computeIfAbsent(id) { H(mode) }
}

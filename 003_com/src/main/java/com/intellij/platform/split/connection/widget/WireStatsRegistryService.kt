package com.intellij.platform.split.connection.widget

import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.h.L
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** The wires whose statistics the connection widget shows, each while its lifetime lives. */
class WireStatsRegistryService {
  private val wires = CopyOnWriteArrayList<L>()

  fun registerWire(lifetime: Lifetime, wire: L) {
    lifetime.bracketIfAlive({ wires.add(wire) }, { wires.remove(wire) })
  }

  companion object {
    fun getInstance(): WireStatsRegistryService = service()
  }
}

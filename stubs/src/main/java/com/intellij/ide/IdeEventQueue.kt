// Stand-in for the IDE host: the IDE's event queue: dispatching an event delivers it to its component.
package com.intellij.ide

import java.awt.AWTEvent
import java.awt.Component

class IdeEventQueue private constructor() {
  fun dispatchEvent(event: AWTEvent) {
    (event.source as? Component)?.dispatchEvent(event)
  }

  companion object {
    private val instance = IdeEventQueue()
    @JvmStatic fun getInstance() = instance
  }
}

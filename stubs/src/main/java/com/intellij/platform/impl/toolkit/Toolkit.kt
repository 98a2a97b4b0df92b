// Stand-in for the IDE host: the IDE's graphics environment, focus delivery and mouse position for remotely shown windows.
package com.intellij.platform.impl.toolkit

import java.awt.Component
import java.awt.GraphicsConfiguration
import java.awt.GraphicsEnvironment
import java.awt.MouseInfo
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.FocusEvent
import javax.swing.SwingUtilities

class IdeGraphicsEnvironment private constructor() {
  /** The configuration of the screen that holds [bounds]; none without screens. */
  fun findGraphicsConfigurationFor(bounds: Rectangle): GraphicsConfiguration? {
    if (GraphicsEnvironment.isHeadless()) return null
    return GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices.map { it.defaultConfiguration }
      .firstOrNull { it.bounds.intersects(bounds) }
  }

  companion object {
    private val instance = IdeGraphicsEnvironment()
    @JvmStatic fun getInstance() = instance
  }
}

object IdeKeyboardFocusManagerPeer {
  @JvmStatic fun deliverFocus(current: Component?, lightweightChild: Component, window: Window, temporary: Boolean,
                              focusedWindowChangeAllowed: Boolean, time: Long, cause: FocusEvent.Cause): Boolean {
    if (!SwingUtilities.isDescendingFrom(lightweightChild, window)) return false
    current?.dispatchEvent(FocusEvent(current, FocusEvent.FOCUS_LOST, temporary, lightweightChild, cause))
    lightweightChild.dispatchEvent(FocusEvent(lightweightChild, FocusEvent.FOCUS_GAINED, temporary, current, cause))
    return true
  }
}

object IdeMouseInfoPeer {
  @JvmStatic fun getComponentUnderCursor(): Component? {
    if (GraphicsEnvironment.isHeadless()) return null
    val location = MouseInfo.getPointerInfo()?.location ?: return null
    return Window.getWindows().filter { it.isShowing && it.bounds.contains(location) }.firstNotNullOfOrNull { window ->
      val local = location.location.also { SwingUtilities.convertPointFromScreen(it, window) }
      SwingUtilities.getDeepestComponentAt(window, local.x, local.y)
    }
  }
}

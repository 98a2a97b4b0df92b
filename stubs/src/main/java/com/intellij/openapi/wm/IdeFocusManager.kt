// Stand-in for the IDE host: the IDE's focus manager over AWT's keyboard focus manager.
package com.intellij.openapi.wm

import java.awt.Component
import java.awt.KeyboardFocusManager

class IdeFocusManager private constructor() {
  val focusOwner: Component? get() = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner

  /** Gives the focus back to the focused window's default component. */
  fun requestDefaultFocus(forced: Boolean) {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().focusedWindow?.mostRecentFocusOwner?.requestFocusInWindow()
  }

  companion object {
    private val instance = IdeFocusManager()
    @JvmStatic fun getGlobalInstance() = instance
  }
}

// Stand-in for the IDE host: the IDE's windows: the focused component of a project's frame.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import java.awt.Component
import java.awt.KeyboardFocusManager

open class WindowManager {
  open fun getFocusedComponent(project: Project?): Component? = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner

  companion object {
    private val instance = WindowManager()
    @JvmStatic fun getInstance() = instance
  }
}

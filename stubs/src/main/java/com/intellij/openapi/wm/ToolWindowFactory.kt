// Stand-in for the IDE host: the factory of a tool window, registered under its id.
package com.intellij.openapi.wm

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

interface ToolWindowFactory {
  val id: String

  fun shouldBeAvailable(project: Project): Boolean = true
  fun init(toolWindow: ToolWindow) {}
  suspend fun manage(toolWindow: ToolWindow, toolWindowManager: ToolWindowManager) {}
  fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {}

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<ToolWindowFactory>("com.intellij.toolWindow")
  }
}

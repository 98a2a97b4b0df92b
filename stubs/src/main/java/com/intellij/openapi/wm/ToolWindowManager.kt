// Stand-in for the IDE host: the tool windows of a project (a manager is set per project).
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

abstract class ToolWindowManager {
  abstract val toolWindowIds: Array<String>
  abstract fun getToolWindow(id: String?): ToolWindow?
  abstract fun showToolWindow(id: String)
  abstract fun hideToolWindow(id: String, hideSide: Boolean)
  abstract fun unregisterToolWindow(id: String)

  companion object {
    private val managers = ConcurrentHashMap<Project, ToolWindowManager>()

    @JvmStatic fun setInstance(project: Project, manager: ToolWindowManager) { managers[project] = manager }
    @JvmStatic fun getInstance(project: Project): ToolWindowManager = managers[project] ?: error("no tool-window manager for ${project.name}")
  }
}

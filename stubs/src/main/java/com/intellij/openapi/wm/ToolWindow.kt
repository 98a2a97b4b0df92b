// Stand-in for the IDE host: tool windows and the project's tool-window manager.
package com.intellij.openapi.wm

import com.intellij.openapi.components.ServiceRegistry
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.toolWindow.InternalDecoratorImpl

/** The content of a tool window, once it has been created. */
class ContentManager

interface ToolWindow {
  val id: String
  val contentManagerIfCreated: ContentManager?
}

open class ToolWindowManager {
  private val windows = LinkedHashMap<String, ToolWindow>()

  val toolWindowIds: Array<String> get() = windows.keys.toTypedArray()

  fun getToolWindow(id: String?): ToolWindow? = windows[id]

  /** Registers a tool window with its content created and its own decorator. */
  fun registerToolWindow(id: String): ToolWindow = object : ToolWindowEx {
    override val id = id
    override val contentManagerIfCreated = ContentManager()
    override val decorator = InternalDecoratorImpl()
  }.also { windows[id] = it }

  companion object {
    @JvmStatic fun getInstance(project: Project): ToolWindowManager = ServiceRegistry.get(project, ToolWindowManager::class.java)
  }
}

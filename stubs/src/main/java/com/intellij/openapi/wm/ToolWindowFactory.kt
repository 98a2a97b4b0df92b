// Stand-in for the IDE host: the factory of a tool window, registered under its id.
package com.intellij.openapi.wm

import com.intellij.openapi.extensions.ExtensionPointName

interface ToolWindowFactory {
  val id: String

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<ToolWindowFactory>("com.intellij.toolWindow")
  }
}

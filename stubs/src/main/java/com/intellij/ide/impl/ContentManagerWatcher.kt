// Stand-in for the IDE host: hides a tool window when its content manager becomes empty and shows it when it gets content.
package com.intellij.ide.impl

import com.intellij.openapi.wm.ToolWindow
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener

object ContentManagerWatcher {
  @JvmStatic fun watchContentManager(toolWindow: ToolWindow, contentManager: ContentManager) {
    toolWindow.setAvailable(contentManager.contents.isNotEmpty())
    contentManager.addContentManagerListener(object : ContentManagerListener {
      override fun contentAdded(content: Content) = toolWindow.setAvailable(true)
      override fun contentRemoved(content: Content) = toolWindow.setAvailable(contentManager.contents.isNotEmpty())
    })
  }
}

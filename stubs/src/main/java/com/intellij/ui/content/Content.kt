// Stand-in for the IDE host: the contents of a tool window and the manager that holds them.
package com.intellij.ui.content

import javax.swing.JComponent

/** What is registered under a content is released when the content is disposed. */
open class Content(val component: JComponent, val displayName: String?) : com.intellij.openapi.Disposable {
  override fun dispose() {}
}

interface ContentManagerListener {
  fun contentAdded(content: Content) {}
  fun contentRemoved(content: Content) {}
  fun selectionChanged(content: Content) {}
}

interface ContentManager : com.intellij.openapi.Disposable {
  val component: JComponent
  val contents: List<Content>
  val selectedContent: Content?
  fun addContent(content: Content)
  fun removeContent(content: Content, dispose: Boolean): Boolean
  fun setSelectedContent(content: Content)
  fun addContentManagerListener(listener: ContentManagerListener)
}

package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindowFactory
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.rd.util.lifetime.Lifetime
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import java.awt.BorderLayout
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent
import javax.swing.JPanel

/** The contents of a backend tool window: a panel that shows the selected one. */
internal class BackendContentManager(private val toolWindow: ToolWindow) : ContentManager {
  /**
   * The panel carries its own StatusText and hands it out through ComponentWithEmptyText.
   */
  private val panel = object : JPanel(BorderLayout()), ComponentWithEmptyText {
    private val emptyText = StatusText()
    override fun getEmptyText(): StatusText = emptyText
  }
  /**
   * Copy-on-write lists let the forEach loops below go over a snapshot, even if a callback adds or
   * removes entries.
   */
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()
  override val contents = CopyOnWriteArrayList<Content>()
  override var selectedContent: Content? = null
    private set

  override val component: JComponent get() = panel

  override fun addContent(content: Content) {
    contents.add(content)
    listeners.forEach { it.contentAdded(content) }
    // Only the first content added becomes selected; later additions leave the selection alone.
    if (selectedContent == null) setSelectedContent(content)
  }

  override fun removeContent(content: Content, dispose: Boolean): Boolean {
    // Content that isn't held returns false, with no listener call and no disposal.
    if (!contents.remove(content)) return false
    // Removing the selected content empties the panel and selects the first one left. For example,
    // removing B from [A, B] while B is selected selects A. If none are left, the selection stays
    // null and the panel stays empty.
    if (selectedContent === content) {
      panel.removeAll()
      selectedContent = null
      contents.firstOrNull()?.let { setSelectedContent(it) }
    }
    listeners.forEach { it.contentRemoved(content) }
    // Listeners hear of the removal before the content is disposed.
    if (dispose) Disposer.dispose(content)
    return true
  }

  override fun setSelectedContent(content: Content) {
    panel.removeAll()
    panel.add(content.component, BorderLayout.CENTER)
    selectedContent = content
    listeners.forEach { it.selectionChanged(content) }
  }

  override fun addContentManagerListener(listener: ContentManagerListener) { listeners.add(listener) }

  override fun dispose() {
    // Iterates over a copy because removeContent changes contents; every content is disposed.
    contents.toList().forEach { removeContent(it, true) }
  }
}

/** The frame of a backend tool window's content. */
internal class BackendToolwindowHeaderDecorator(val toolWindow: ToolWindow) : com.intellij.toolWindow.InternalDecoratorImpl()

/** The tool windows a client has open in a project on the backend, by id; [shown] is what the client shows. */
internal class BackendServerToolWindowManager(private val project: Project) : ToolWindowManager() {
  private val toolWindows = ConcurrentHashMap<String, ToolWindow>()
  private val hostToolWindows = ConcurrentHashMap<String, ToolWindow>()
  /**
   * Holds only registered ids, because showToolWindow ignores unknown ones.
   */
  val shown: MutableSet<String> = ConcurrentHashMap.newKeySet()

  fun register(toolWindow: ToolWindow) { toolWindows[toolWindow.id] = toolWindow }

  /** A tool window of [session]'s client, shown as [model] and filled by [factory] while [lifetime] lives. */
  fun registerToolWindow(id: String, session: ClientProjectSession, model: BeToolWindow, factory: ToolWindowFactory?, lifetime: Lifetime): BackendToolWindow =
    BackendToolWindow(id, session, model, factory, lifetime).also {
      register(it)
      // Ending the lifetime unregisters the window, which also drops it from shown and clears it
      // as active.
      lifetime.onTermination { unregisterToolWindow(id) }
      // init runs after register, so the window can already be found by id while it initialises.
      it.init()
    }

  /** The host's own tool window of the same id, whose stripe button the client's follows. */
  fun registerHostToolWindow(toolWindow: ToolWindow) { hostToolWindows[toolWindow.id] = toolWindow }
  fun getHostToolWindow(id: String): ToolWindow? = hostToolWindows[id]

  override val toolWindowIds: Array<String> get() = toolWindows.keys.toTypedArray()
  override fun getToolWindow(id: String?): ToolWindow? = id?.let { toolWindows[it] }
  override fun showToolWindow(id: String) { if (toolWindows.containsKey(id)) shown.add(id) }

  @Volatile var activeToolWindowId: String? = null
    private set

  fun isActiveToolWindow(id: String): Boolean = activeToolWindowId == id

  fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    showToolWindow(id)
    // An unregistered id is never shown, so it cannot become active; the runnable runs in either
    // case.
    if (id in shown) activeToolWindowId = id
    runnable?.run()
  }
  override fun hideToolWindow(id: String, hideSide: Boolean) {
    shown.remove(id)
    if (activeToolWindowId == id) activeToolWindowId = null
  }
  /**
   * Host tool windows of the same id are left in hostToolWindows.
   */
  override fun unregisterToolWindow(id: String) {
    shown.remove(id)
    toolWindows.remove(id)
    if (activeToolWindowId == id) activeToolWindowId = null
  }
}

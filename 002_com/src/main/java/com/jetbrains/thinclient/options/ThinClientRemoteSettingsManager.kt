package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

/** The remote settings pages of one client session; their lifetimes end when it is disposed. */
class ThinClientRemoteSettingsManager : Disposable {
  private val caches = ConcurrentHashMap<Any, DirectTransferComponentsCache>()

  /** The backend-made page components kept for [project] (or the application, when null). */
  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    caches.computeIfAbsent(project ?: this) { DirectTransferComponentsCache(CACHED_COMPONENTS) }

  override fun dispose() = caches.clear()

  companion object {
    /** How many backend-made page components stay when their pages are not shown. */
    const val CACHED_COMPONENTS = 10

    private val managers = ConcurrentHashMap<ClientAppSession, ThinClientRemoteSettingsManager>()

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager =
      managers.getOrPut(session) {
        ThinClientRemoteSettingsManager().also { manager ->
          Disposer.register(session, manager)
          Disposer.register(manager, Disposable { managers.remove(session, manager) })
        }
      }
  }
}

/** The most recently shown components first; the oldest beyond [capacity] is dropped and told so. */
class DirectTransferComponentsCache(private val capacity: Int) {
  private val entries = LinkedHashMap<JComponent, () -> Unit>()

  fun putAsFirst(component: JComponent, onEvicted: () -> Unit) {
    val evicted = synchronized(entries) {
      entries.remove(component)
      entries[component] = onEvicted
      if (entries.size <= capacity) return
      val oldest = entries.entries.first()
      entries.remove(oldest.key)
      oldest.value
    }
    evicted()
  }

  fun remove(component: JComponent) = synchronized(entries) { entries.remove(component) }

  fun contains(component: JComponent): Boolean = synchronized(entries) { component in entries }
}

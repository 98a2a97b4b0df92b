// Stand-in for the IDE host: one update pass over actions, caching what it computed per action under a key.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation

class SuspendingUpdateSession {
  private val caches = LinkedHashMap<Pair<AnAction, String>, Any>()

  /** Updates [group]: caches the presentation of the group and of each child, and the group's children. */
  fun update(group: ActionGroup) {
    caches[group to PRESENTATION] = group.templatePresentation.clone()
    val children = group.getChildren(null).toList()
    caches[group to CHILDREN] = children
    children.forEach { caches[it to PRESENTATION] = it.templatePresentation.clone() }
  }

  fun visitCaches(visitor: (AnAction, String, Any) -> Unit) = caches.forEach { (key, value) -> visitor(key.first, key.second, value) }

  suspend fun presentationSuspend(action: AnAction): Presentation = caches[action to PRESENTATION] as? Presentation ?: action.templatePresentation.clone()

  companion object {
    const val PRESENTATION = "presentation"
    const val CHILDREN = "children"
  }
}

/*
 * Project-view node that reads its name, id and descriptor from the pane model on each access.
 */
package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ProjectViewNodeModel
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel

/** A node of the client's project view: the backend's node under [key]. */
class ThinClientProjectViewNode(project: Project, val model: ProjectViewPaneModel, val key: String) : ProjectViewNode<String>(project, key) {
  val name: String get() = descriptor?.presentation ?: key
  val id: Int? get() = model.id(key)
  val descriptor: ProjectViewNodeModel? get() = model.nodes[key]

  /**
   * Two nodes are equal when their model instance and key match, so fresh wrappers for one key are
   * interchangeable; hashing by key alone agrees with this.
   */
  override fun equals(other: Any?) = other is ThinClientProjectViewNode && other.model === model && other.key == key
  override fun hashCode() = key.hashCode()
}

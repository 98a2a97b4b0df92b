/*
 * Steers a tree visit toward the node that the model maps an id to, skipping subtrees that do not
 * hold it.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.tree.TreePath

/** Finds the node of [model] with [id], going only into the subtrees that hold it. */
class ThinClientTreeVisitor(private val model: ProjectViewPaneModel, private val id: Int) : TreeVisitor {
  private val key = model.key(id)

  /**
   * Recursive search of the model's children, repeated at each visited node; a key the model lacks
   * holds nothing but itself.
   */
  private fun holds(key: String): Boolean = key == this.key || model.nodes[key]?.children.orEmpty().any(::holds)

  override fun visit(path: TreePath): TreeVisitor.Action {
    // Paths that do not end in a project-view node are not entered.
    val node = path.lastPathComponent as? ThinClientProjectViewNode ?: return TreeVisitor.Action.SKIP_CHILDREN
    return when {
      node.key == key -> TreeVisitor.Action.INTERRUPT
      holds(node.key) -> TreeVisitor.Action.CONTINUE
      else -> TreeVisitor.Action.SKIP_CHILDREN
    }
  }
}

// Stand-in for the IDE host: a visitor of tree paths that says where a walk goes next.
package com.intellij.ui.tree

import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

fun interface TreeVisitor {
  fun visit(path: TreePath): Action

  enum class Action { INTERRUPT, CONTINUE, SKIP_CHILDREN, SKIP_SIBLINGS }
}

/** Walks [this] model depth-first from its root; the path where [visitor] interrupts, else null. */
internal fun TreeModel.walk(visitor: TreeVisitor): TreePath? {
  val root = root ?: return null
  fun visit(path: TreePath): Pair<TreePath?, TreeVisitor.Action> {
    val action = visitor.visit(path)
    if (action == TreeVisitor.Action.INTERRUPT) return path to action
    if (action == TreeVisitor.Action.CONTINUE) {
      for (i in 0 until getChildCount(path.lastPathComponent)) {
        val (found, childAction) = visit(path.pathByAddingChild(getChild(path.lastPathComponent, i)))
        if (found != null) return found to childAction
        if (childAction == TreeVisitor.Action.SKIP_SIBLINGS) break
      }
    }
    return null to action
  }
  return visit(TreePath(root)).first
}

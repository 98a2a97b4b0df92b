// Stand-in for the IDE host: tree helpers (first/last row keys, making a visited path visible, selecting a path).
package com.intellij.util.ui.tree

import com.intellij.ui.tree.TreeVisitor
import com.intellij.ui.tree.walk
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import java.awt.event.ActionEvent
import javax.swing.AbstractAction
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.KeyStroke
import javax.swing.tree.TreePath

object TreeUtil {
  @JvmStatic fun installActions(tree: JTree) {
    for ((key, row) in listOf("HOME" to { 0 }, "END" to { tree.rowCount - 1 })) {
      tree.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(key), key)
      tree.actionMap.put(key, object : AbstractAction() {
        override fun actionPerformed(e: ActionEvent?) { if (tree.rowCount > 0) tree.setSelectionRow(row()) }
      })
    }
  }

  /** Finds the path where [visitor] interrupts and expands its parents; rejected when there is none. */
  @JvmStatic fun promiseMakeVisible(tree: JTree, visitor: TreeVisitor): Promise<TreePath> {
    val promise = AsyncPromise<TreePath>()
    val path = tree.model.walk(visitor)
    if (path == null) promise.setError(NoSuchElementException("no path")) else { tree.expandPath(path.parentPath); promise.setResult(path) }
    return promise
  }

  @JvmStatic fun selectPath(tree: JTree, path: TreePath) {
    tree.selectionPath = path
    tree.scrollPathToVisible(path)
  }
}

// Stand-in for the IDE host: selects the nearest remaining ancestor when the selected node goes away.
package com.intellij.ui.tree

import javax.swing.JTree
import javax.swing.event.TreeSelectionEvent
import javax.swing.event.TreeSelectionListener

class RestoreSelectionListener : TreeSelectionListener {
  override fun valueChanged(event: TreeSelectionEvent) {
    val tree = event.source as? JTree ?: return
    if (tree.selectionCount > 0) return
    var path = event.oldLeadSelectionPath?.parentPath
    while (path != null && tree.getRowForPath(path) < 0) path = path.parentPath
    if (path != null && (path.parentPath != null || tree.isRootVisible)) tree.selectionPath = path
  }
}

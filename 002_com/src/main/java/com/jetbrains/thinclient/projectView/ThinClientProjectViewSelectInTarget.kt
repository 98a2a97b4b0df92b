/*
 * Finds a file's node in the project-view pane by visiting the pane's tree.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import javax.swing.tree.TreePath

/** Selects a file's node in [pane]. */
class ThinClientProjectViewSelectInTarget(private val pane: ThinClientProjectViewPane) {
  /**
   * The visitor stops at the first node whose virtual file equals file and continues past every
   * other node, including nodes with no file; requestFocus is passed on to the pane.
   */
  fun selectIn(project: Project, file: VirtualFile, requestFocus: Boolean): Promise<TreePath> = pane.select(TreeVisitor { path ->
    if ((path.lastPathComponent as? ThinClientProjectViewNode)?.virtualFile == file) TreeVisitor.Action.INTERRUPT else TreeVisitor.Action.CONTINUE
  }, requestFocus)
}

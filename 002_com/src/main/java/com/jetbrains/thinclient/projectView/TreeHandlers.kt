package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.pom.Navigatable
import java.awt.GraphicsEnvironment
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.DropMode
import javax.swing.JTree

/** Lets [tree] start drags and show where they would drop (screens only). */
internal class TreeDnDInstaller(private val tree: JTree) {
  fun installOn(component: JTree) {
    if (GraphicsEnvironment.isHeadless()) return
    component.dragEnabled = true
    component.dropMode = DropMode.ON
  }
}

/** Opens the leaf that is double-clicked, else toggles the folder. */
internal fun openOrToggle(tree: JTree) {
  val path = tree.selectionPath ?: return
  if (tree.model.isLeaf(path.lastPathComponent)) (path.lastPathComponent as? Navigatable)?.navigate(true)
  else if (tree.isExpanded(path)) tree.collapsePath(path) else tree.expandPath(path)
}

internal class TreeMouseListener : MouseAdapter() {
  override fun mouseClicked(e: MouseEvent) {
    val tree = e.source as? JTree ?: return
    if (e.clickCount == 2 && tree.model.isLeaf(tree.selectionPath?.lastPathComponent ?: return)) openOrToggle(tree)
  }
}

/** Enter opens the selected leaf or toggles the selected folder. */
internal class EnterKeyHandler : DumbAwareAction() {
  override fun actionPerformed(e: AnActionEvent) {
    openOrToggle(e.dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT) as? JTree ?: return)
  }
}

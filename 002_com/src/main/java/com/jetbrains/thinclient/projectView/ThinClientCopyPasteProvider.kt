package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

/**
 * Copy, cut and paste of project-view nodes: a paste asks the backend to copy (or, after a cut, move) the
 * copied nodes into the selected node. [cutMarker] holds the ids of the nodes that are cut.
 */
object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
  val cutMarker: MutableSet<Int> = java.util.concurrent.ConcurrentHashMap.newKeySet()
  private var copied: List<ThinClientProjectViewNode> = emptyList()

  private fun selected(dataContext: DataContext) =
    dataContext.getData(PlatformCoreDataKeys.SELECTED_ITEMS).orEmpty().filterIsInstance<ThinClientProjectViewNode>()

  override fun performCopy(dataContext: DataContext) {
    cutMarker.clear()
    copied = selected(dataContext)
  }

  override fun performCut(dataContext: DataContext) {
    performCopy(dataContext)
    copied.mapNotNullTo(cutMarker) { it.id }
  }

  override fun performPaste(dataContext: DataContext) {
    val target = dataContext.getData(PlatformCoreDataKeys.SELECTED_ITEM) as? ThinClientProjectViewNode ?: return
    val ids = copied.mapNotNull { it.id }
    if (ids.isEmpty()) return
    val move = ids.any { it in cutMarker }
    target.model.dndAction.fire(DndItemsInsideSelf(ids, target.id ?: return, if (move) RdDndActionType.Move else RdDndActionType.Copy, RdDndOrderType.None))
    if (move) cutMarker.clear()
  }

  /** The backend's pane model carries no delete request. */
  override fun deleteElement(dataContext: DataContext) {
    Logger.getInstance(ThinClientCopyPasteProvider::class.java).warn("deleting project-view nodes is not carried to the backend")
  }
}

// Stand-in for the IDE host: the frontend's drag-and-drop source and target of a project-view pane's tree.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDNativeTarget
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

abstract class DnDClientSource(private val pane: AbstractProjectViewPane) : DnDSource {
  /** The text shown while [dnd] is dragged. */
  open fun getName(dnd: DnDDragStartBean): String? = null
}

abstract class DnDClientTarget<S : Any, T : Any>(private val pane: AbstractProjectViewPane) : DnDNativeTarget {
  abstract fun getSource(obj: Any): S?
  abstract fun getTarget(path: TreePath): T?
  abstract fun getTargetOrderType(target: T): RdDndTargetType
  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  private fun pathAt(event: DnDEvent): TreePath? = event.point?.let { pane.tree?.getClosestPathForLocation(it.x, it.y) }

  override fun update(event: DnDEvent): Boolean =
    event.attachedObject?.let(::getSource) != null && pathAt(event)?.let(::getTarget) != null

  override fun drop(event: DnDEvent) {
    val source = event.attachedObject?.let(::getSource) ?: return
    val path = pathAt(event) ?: return
    val target = getTarget(path) ?: return
    val orderType = if (getTargetOrderType(target) == RdDndTargetType.Default) RdDndOrderType.None
    else pane.tree.getPathBounds(path)?.let { if (event.point!!.y < it.centerY) RdDndOrderType.Before else RdDndOrderType.After } ?: RdDndOrderType.None
    execute(source, target, orderType, if (event.action == DnDAction.COPY) RdDndActionType.Copy else RdDndActionType.Move)
  }
}

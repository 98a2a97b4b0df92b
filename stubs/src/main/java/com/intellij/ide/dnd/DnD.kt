// Stand-in for the IDE host: drag-and-drop sources, targets, their events and the manager that registers them per component.
package com.intellij.ide.dnd

import java.awt.Point
import java.awt.datatransfer.Transferable
import java.awt.dnd.DragSourceDropEvent
import javax.swing.JComponent

enum class DnDAction { ADD, COPY, MOVE, LINK }

class DnDDragStartBean(val attachedObject: Any)

/** One drag: what it carries, the action and where it is over the target component. */
class DnDEvent(val action: DnDAction, val attachedObject: Any?, val point: Point?)

interface DnDSource {
  fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean
  fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean?
  fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {}
}

interface DnDTarget {
  /** Whether [event] could drop here. */
  fun update(event: DnDEvent): Boolean
  fun drop(event: DnDEvent)
}

interface DnDNativeTarget : DnDTarget {
  /** Data dragged in from outside the IDE. */
  class EventInfo(val transferable: Transferable)
}

class DnDManager {
  private val sources = HashMap<JComponent, DnDSource>()
  private val targets = HashMap<JComponent, DnDTarget>()

  @Synchronized fun registerSource(source: DnDSource, component: JComponent) { sources[component] = source }
  @Synchronized fun registerTarget(target: DnDTarget, component: JComponent) { targets[component] = target }
  @Synchronized fun getSource(component: JComponent): DnDSource? = sources[component]
  @Synchronized fun getTarget(component: JComponent): DnDTarget? = targets[component]

  companion object {
    private val instance = DnDManager()
    @JvmStatic fun getInstance() = instance
  }
}

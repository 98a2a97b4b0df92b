// Stand-in for the IDE host: the protocol models of a backend popup and of where the client places it.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

enum class BeComponentAnchor { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, CENTER }

data class BeEditorAnchor(val line: Int, val column: Int, val leansForward: Boolean)

data class BePopupRelativePoint(val component: UIElementId, val componentAnchor: BeComponentAnchor, val popupAnchor: BeComponentAnchor)

sealed class BePopupPositionContext
data class BePopupPositionComponentContext(val point: BePopupRelativePoint) : BePopupPositionContext()
class BePopupPositionDataContextContext : BePopupPositionContext()
data class BePopupPositionEditorContext(val textControlId: TextControlId) : BePopupPositionContext()
data class BePopupPositionEditorAnchorContext(val anchor: BeEditorAnchor, val textControlId: TextControlId) : BePopupPositionContext()
data class BePopupPositionScreenPointContext(val x: Double, val y: Double) : BePopupPositionContext()
class BePopupPositionFocusContext : BePopupPositionContext()
data class BePopupPositionActiveWindowContext(val projectId: RdProjectId) : BePopupPositionContext()

/** A popup the client shows: its title, content and place; the client binds it and reports how it closed. */
class BeAbstractPopup(val title: String?, val content: BeControl, val context: BePopupPositionContext?) : BeControl() {
  val bound = Property(false)
  val isBound: Boolean get() = bound.value
  val result = Property<DialogResult?>(null)
  val loaded = Signal<Unit>()
  val resize = Signal<BeControlSize>()
  override val children: List<BeControl> get() = listOf(content)
}

// Stand-in for the IDE host: the protocol's control models that a client draws (labels, text boxes, tree grids, grids).
package com.jetbrains.ide.model.uiautomation

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

enum class ControlVisibility { Visible, Hidden, Collapsed }

enum class ValidationStyle { InnerBorder, OuterBorder }

enum class BeScrollSettings { NONE, AUTOSCROLL_TO_SELECTION }

abstract class BeAbstractText : BeControl() {
  val shortcutIndex = Property(-1)
}

class BeLabel(val isRichText: Boolean = false) : BeAbstractText() {
  val text = Property("")
}

class BeTextBox(initialText: String = "") : BeControl() {
  val text = Property(initialText)
  val validationStyle = Property<ValidationStyle?>(null)
}

class BeTreeGridLine(val text: String, override val children: MutableList<BeTreeGridLine> = ArrayList()) : BeControl() {
  val isSelected = Property(false)
}

class BeTreeGridConfiguration {
  val autoScroll = Property(BeScrollSettings.NONE)
}

class BeTreeGrid(val fakeRoot: BeTreeGridLine) : BeControl() {
  val configuration = BeTreeGridConfiguration()
  override val children: List<BeControl> get() = fakeRoot.children
}

/** Controls laid out in rows. */
class BeGrid(val rows: List<BeControl>) : BeControl() {
  override val children: List<BeControl> get() = rows
}

/** [control] with behaviours: each shortcut the client presses fires its signal, and so does a double click. */
class BeControlWithBehavior(val control: BeControl) : BeControl() {
  val shortcuts = LinkedHashMap<ShortcutSet, Signal<Unit>>()
  val doubleClick = Signal<Unit>()
  override val children: List<BeControl> get() = listOf(control)
}

data class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)

data class BeTitledBorder(val title: String, val indent: Int, val margin: BeMargin)

class BeRichText : BeAbstractText() {
  val text = Property<com.jetbrains.rd.ide.model.RdRichText?>(null)
}

/** [control] laid out with a margin, a border or size limits. */
class BeDecoratedControl(val control: BeControl) : BeControl() {
  val margin = Property<BeMargin?>(null)
  val border = Property<BeTitledBorder?>(null)
  val preferredSize = Property<Pair<Int, Int>?>(null)
  val maxSize = Property<Pair<Int, Int>?>(null)
  val minSize = Property<Pair<Int, Int>?>(null)
  override val children: List<BeControl> get() = listOf(control)
}

enum class DialogResult { OK, CANCEL, CLOSE }

data class UIElementId(val id: String)

sealed class BeControlSize
object BeControlSizeDefault : BeControlSize()
data class BeControlSizeCustom(val width: Int, val height: Int) : BeControlSize()

enum class BeToolWindowState { Hidden, Visible, Active }

enum class BeToolWindowPosition { Left, Right, Top, Bottom }

/** A tool window the client shows: its place, title and state. */
class BeToolWindow(val position: BeToolWindowPosition, val title: BeLabel, val canCloseContents: Boolean = false, val sideTool: Boolean = false) : BeControl() {
  val state = com.jetbrains.rd.util.reactive.OptProperty<BeToolWindowState>()
}

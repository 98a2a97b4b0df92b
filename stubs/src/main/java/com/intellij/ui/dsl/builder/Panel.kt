// Stand-in for the IDE host: the UI DSL that lays out settings and dialog panels, in plain Swing rows.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import java.awt.Component
import java.awt.FlowLayout
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.JPanel
import javax.swing.JRadioButton

enum class AlignX { LEFT, CENTER, RIGHT, FILL }

enum class RightGap { SMALL, COLUMNS }

enum class TopGap { NONE, SMALL, MEDIUM }

open class IntelliJSpacingConfiguration {
  open val verticalComponentGap: Int = 6
}

/** Builds a panel; its fields start from their bound values. */
fun panel(init: Panel.() -> Unit): DialogPanel {
  val dialogPanel = DialogPanel()
  Panel(dialogPanel, dialogPanel).init()
  dialogPanel.reset()
  return dialogPanel
}

class Panel internal constructor(internal val dialogPanel: DialogPanel, private val container: JPanel) {
  internal var buttonsGroup: ButtonsGroup? = null
  private var verticalGap = IntelliJSpacingConfiguration().verticalComponentGap

  private fun add(component: Component) {
    container.add(component)
  }

  fun row(label: String? = null, init: Row.() -> Unit): Row {
    // Each row is its own left-aligned flow, so labels and cells do not line up in columns across
    // rows, as the IDE's grid layout makes them.
    val rowPanel = JPanel(FlowLayout(FlowLayout.LEFT, 6, verticalGap / 2)).apply { alignmentX = Component.LEFT_ALIGNMENT }
    val row = Row(this, rowPanel)
    if (label != null) row.label(label)
    row.init()
    add(rowPanel)
    return row
  }

  fun panel(init: Panel.() -> Unit): Panel {
    val nested = JPanel().apply {
      layout = BoxLayout(this, BoxLayout.Y_AXIS)
      alignmentX = Component.LEFT_ALIGNMENT
    }
    val panel = Panel(dialogPanel, nested)
    panel.buttonsGroup = buttonsGroup
    panel.init()
    add(nested)
    return panel
  }

  fun customizeSpacingConfiguration(spacingConfiguration: IntelliJSpacingConfiguration, init: Panel.() -> Unit) {
    val previous = verticalGap
    verticalGap = spacingConfiguration.verticalComponentGap
    init()
    verticalGap = previous
  }

  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
    val group = ButtonsGroup(dialogPanel)
    val outer = buttonsGroup
    buttonsGroup = group
    if (!title.isNullOrEmpty()) row { label(title) }
    init()
    buttonsGroup = outer
    return group
  }
}

/** Radio buttons that choose one value of a bound property. */
class ButtonsGroup internal constructor(private val dialogPanel: DialogPanel) {
  internal val group = ButtonGroup()
  internal val values = mutableListOf<Pair<JRadioButton, Any?>>()

  fun <T> bind(prop: MutableProperty<T>, type: Class<T>): ButtonsGroup {
    @Suppress("UNCHECKED_CAST")
    fun selected(): T? = values.firstOrNull { it.first.isSelected }?.second?.let { type.cast(it) }
    dialogPanel.resetCallbacks += { values.firstOrNull { it.second == prop.get() }?.first?.isSelected = true }
    dialogPanel.applyCallbacks += { selected()?.let { prop.set(it) } }
    dialogPanel.isModifiedCallbacks += { selected() != prop.get() }
    return this
  }
}

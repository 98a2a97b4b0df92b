// Stand-in for the IDE host: a row of the UI DSL and the cells it holds.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.components.ActionLink
import java.awt.event.ActionEvent
import javax.swing.AbstractButton
import javax.swing.BorderFactory
import javax.swing.Icon
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import javax.swing.text.JTextComponent

class Row internal constructor(private val parent: Panel, private val rowPanel: JPanel) {
  private fun <T : JComponent> cell(component: T): Cell<T> {
    rowPanel.add(component)
    return Cell(component, parent.dialogPanel)
  }

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))

  fun comment(text: String): Cell<JLabel> = cell(JLabel(text).apply { font = font.deriveFont(font.size2D - 1) })

  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))

  fun radioButton(text: String, value: Any? = null): Cell<JRadioButton> {
    val button = JRadioButton(text)
    parent.buttonsGroup?.let {
      it.group.add(button)
      it.values += button to value
    }
    return cell(button)
  }

  fun textFieldWithBrowseButton(browseDialogTitle: String? = null): Cell<TextFieldWithBrowseButton> =
    cell(TextFieldWithBrowseButton(browseDialogTitle))

  fun <T> comboBox(items: Collection<T>): Cell<JComboBox<T>> {
    val comboBox = JComboBox<T>()
    items.forEach { comboBox.addItem(it) }
    return cell(comboBox)
  }

  fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink> = cell(ActionLink(text) { action(it) })

  fun topGap(topGap: TopGap): Row {
    val gap = when (topGap) { TopGap.NONE -> 0; TopGap.SMALL -> 8; TopGap.MEDIUM -> 20 }
    rowPanel.border = BorderFactory.createEmptyBorder(gap, 0, 0, 0)
    return this
  }
}

class Cell<out T : JComponent> internal constructor(val component: T, internal val dialogPanel: DialogPanel) {
  /**
   * The gap is ignored here, whereas the IDE leaves that space to the right of the cell.
   */
  fun gap(rightGap: RightGap): Cell<T> = this

  /**
   * Only FILL has an effect here, by widening the maximum size, whereas the IDE also places a cell
   * left, centred or right in its column.
   */
  fun align(align: AlignX): Cell<T> {
    if (align == AlignX.FILL) component.maximumSize = java.awt.Dimension(Int.MAX_VALUE, component.preferredSize.height)
    return this
  }

  fun applyToComponent(task: T.() -> Unit): Cell<T> {
    component.task()
    return this
  }

  fun onChanged(listener: (T) -> Unit): Cell<T> {
    when (val target = (component as? TextFieldWithBrowseButton)?.textField ?: component) {
      is JTextComponent -> target.document.addDocumentListener(object : DocumentListener {
        override fun insertUpdate(e: DocumentEvent) = listener(component)
        override fun removeUpdate(e: DocumentEvent) = listener(component)
        override fun changedUpdate(e: DocumentEvent) = listener(component)
      })
      is AbstractButton -> target.addItemListener { listener(component) }
      is JComboBox<*> -> target.addActionListener { listener(component) }
    }
    return this
  }

  fun validationOnApply(callback: (T) -> ValidationInfo?): Cell<T> {
    dialogPanel.validationsOnApply += { callback(component) }
    return this
  }

  internal fun <V> bind(get: () -> V, set: (V) -> Unit, read: () -> V, write: (V) -> Unit): Cell<T> {
    dialogPanel.resetCallbacks += { write(get()) }
    dialogPanel.applyCallbacks += { set(read()) }
    dialogPanel.isModifiedCallbacks += { read() != get() }
    return this
  }
}

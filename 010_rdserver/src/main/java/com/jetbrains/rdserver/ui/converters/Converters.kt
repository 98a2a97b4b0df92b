package com.jetbrains.rdserver.ui.converters

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.custom.NewItemSimplePopupPanelConverter
import java.beans.PropertyChangeListener
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import javax.swing.text.JTextComponent

/** Where a converted component is shown on the client. */
enum class BeConversionContext { DEFAULT, LUX, POPUP, TREE_GRID, SCROLL_PANE }

/** For whom a component is converted and where its model goes. */
data class TrackOptions(val session: ClientAppSession? = null, val context: BeConversionContext = BeConversionContext.DEFAULT)

/** Turns one kind of Swing component into the control model the client draws. */
interface RdConverter<T : JComponent> {
  fun convert(component: T, trackOptions: TrackOptions, lifetime: Lifetime): BeControl
}

/** Converters of special components, by the component class they take. */
object RdConverters {
  private val converters = LinkedHashMap<Class<out JComponent>, RdConverter<*>>()

  init {
    register(NewItemSimplePopupPanel::class.java, NewItemSimplePopupPanelConverter())
  }

  fun <T : JComponent> register(componentClass: Class<T>, converter: RdConverter<T>) {
    converters[componentClass] = converter
  }

  @Suppress("UNCHECKED_CAST")
  fun find(component: JComponent): RdConverter<JComponent>? =
    converters.entries.firstOrNull { it.key.isInstance(component) }?.value as RdConverter<JComponent>?
}

/**
 * The control model of this component. Special components go through their converter; text fields, lists and labels
 * become text boxes (kept in step both ways), tree grids and labels that follow the component while [lifetime] lives; other components
 * become empty grids (their children are converted on their own).
 */
fun JComponent.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  RdConverters.find(this)?.let { return it.convert(this, trackOptions, lifetime) }
  return when (this) {
    is JTextComponent -> BeTextBox(text).also { model ->
      model.text.advise(lifetime) { if (it != text) text = it }
      val listener = object : DocumentListener {
        override fun insertUpdate(e: DocumentEvent) = model.text.set(text)
        override fun removeUpdate(e: DocumentEvent) = model.text.set(text)
        override fun changedUpdate(e: DocumentEvent) = model.text.set(text)
      }
      lifetime.bracketIfAlive({ document.addDocumentListener(listener) }, { document.removeDocumentListener(listener) })
    }
    is JList<*> -> {
      val lines = (0 until model.size).map { BeTreeGridLine(model.getElementAt(it).toString()) }
      lines.forEachIndexed { index, line ->
        line.isSelected.set(index == selectedIndex)
        line.isSelected.advise(lifetime) { selected -> if (selected && selectedIndex != index) selectedIndex = index }
      }
      BeTreeGrid(BeTreeGridLine("", lines.toMutableList()))
    }
    is JLabel -> BeLabel().also { model ->
      model.text.set(text.orEmpty())
      val listener = PropertyChangeListener { model.text.set(text.orEmpty()) }
      lifetime.bracketIfAlive({ addPropertyChangeListener("text", listener) }, { removePropertyChangeListener("text", listener) })
    }
    else -> BeGrid(emptyList())
  }
}

// Stand-in for the IDE host: the "new item" popup panel: a name field over a list of templates.
package com.intellij.ide.ui.newItemPopup

import com.intellij.util.Consumer
import java.awt.BorderLayout
import java.awt.event.InputEvent
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JTextField

open class NewItemSimplePopupPanel(items: List<String>) : JPanel(BorderLayout()) {
  val textField = JTextField()
  val itemsList = JList(items.toTypedArray())
  var applyAction: Consumer<InputEvent?> = Consumer { }

  init {
    add(textField, BorderLayout.NORTH)
    if (items.isNotEmpty()) add(itemsList, BorderLayout.CENTER)
  }
}

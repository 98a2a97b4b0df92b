// Stand-in for the IDE host: a path field with a button that opens a file chooser.
package com.intellij.openapi.ui

import com.intellij.ui.components.JBTextField
import java.awt.BorderLayout
import javax.swing.JButton
import javax.swing.JFileChooser
import javax.swing.JPanel
import javax.swing.JTextField

class TextFieldWithBrowseButton(browseDialogTitle: String? = null) : JPanel(BorderLayout()) {
  val textField: JTextField = JBTextField()
  val button = JButton("...")

  var text: String
    get() = textField.text
    set(value) { textField.text = value }

  init {
    add(textField, BorderLayout.CENTER)
    add(button, BorderLayout.EAST)
    button.addActionListener {
      val chooser = JFileChooser().apply { dialogTitle = browseDialogTitle }
      if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) text = chooser.selectedFile.path
    }
  }
}

// Stand-in for the IDE host: the client's Swing views of backend-described controls (text boxes edit their model both ways).
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTextField
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener

fun getView(control: BeControl, lifetime: Lifetime): JComponent = when (control) {
  is BeTextBox -> JTextField().apply {
    control.text.advise(lifetime) { if (text != it) text = it }
    document.addDocumentListener(object : DocumentListener {
      override fun insertUpdate(e: DocumentEvent) { control.text.set(text) }
      override fun removeUpdate(e: DocumentEvent) { control.text.set(text) }
      override fun changedUpdate(e: DocumentEvent) { control.text.set(text) }
    })
  }
  is BeLabel -> JLabel().apply { control.text.advise(lifetime) { text = it } }
  else -> JPanel().apply {
    layout = BoxLayout(this, BoxLayout.Y_AXIS)
    control.children.forEach { add(getView(it, lifetime)) }
  }
}.also { view -> control.enabled.advise(lifetime) { view.isEnabled = it } }

// Stand-in for the IDE host: a text field with a hint shown while it is empty.
package com.intellij.ui.components

import com.intellij.util.ui.StatusText
import javax.swing.JTextField

open class JBTextField(columns: Int) : JTextField(columns) {
  constructor() : this(0)

  val emptyText: StatusText = StatusText()
}

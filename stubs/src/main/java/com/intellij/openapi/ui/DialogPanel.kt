// Stand-in for the IDE host: a panel built by the UI DSL; it applies, resets and validates its bound fields.
package com.intellij.openapi.ui

import java.awt.LayoutManager
import javax.swing.BoxLayout
import javax.swing.JPanel

open class DialogPanel(layout: LayoutManager? = null) : JPanel() {
  val applyCallbacks = mutableListOf<() -> Unit>()
  val resetCallbacks = mutableListOf<() -> Unit>()
  val isModifiedCallbacks = mutableListOf<() -> Boolean>()
  val validationsOnApply = mutableListOf<() -> ValidationInfo?>()

  init {
    this.layout = layout ?: BoxLayout(this, BoxLayout.Y_AXIS)
  }

  fun apply() = applyCallbacks.forEach { it() }

  fun reset() = resetCallbacks.forEach { it() }

  fun isModified(): Boolean = isModifiedCallbacks.any { it() }

  fun validateAll(): List<ValidationInfo> = validationsOnApply.mapNotNull { it() }
}

// Stand-in for the IDE host: a modal dialog of a centre panel and OK/Cancel buttons; headless, it answers Cancel.
package com.intellij.openapi.ui

import java.awt.BorderLayout
import java.awt.Component
import java.awt.Container
import java.awt.FlowLayout
import java.awt.GraphicsEnvironment
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JLabel
import javax.swing.JPanel

open class DialogBuilder {
  class CustomizableAction(val exitCode: Int, internal var text: String) {
    fun setText(text: String) { this.text = text }
  }

  private var centerPanel: JComponent? = null
  private var title: String? = null
  private val actions = mutableListOf<CustomizableAction>()

  fun setCenterPanel(panel: JComponent) { centerPanel = panel }

  fun setTitle(title: String?) { this.title = title }

  fun addOkAction(): CustomizableAction = CustomizableAction(DialogWrapper.OK_EXIT_CODE, "OK").also { actions += it }

  fun addCancelAction(): CustomizableAction = CustomizableAction(DialogWrapper.CANCEL_EXIT_CODE, "Cancel").also { actions += it }

  /** The problems that keep OK from closing the dialog: the failed validations of the DSL panels inside it. */
  fun doValidateAll(): List<ValidationInfo> = dialogPanels(centerPanel).flatMap { it.validateAll() }

  fun show(): Int {
    if (GraphicsEnvironment.isHeadless()) return DialogWrapper.CANCEL_EXIT_CODE
    var exitCode = DialogWrapper.CANCEL_EXIT_CODE
    val dialog = JDialog(null as java.awt.Frame?, title, true)
    val problem = JLabel()
    val buttons = JPanel(FlowLayout(FlowLayout.RIGHT))
    buttons.add(problem)
    for (action in actions) {
      buttons.add(JButton(action.text).apply {
        addActionListener {
          val problems = if (action.exitCode == DialogWrapper.OK_EXIT_CODE) doValidateAll() else emptyList<ValidationInfo>()
          // Only the first problem's message is shown, as text beside the buttons, and its
          // component is ignored; IntelliJ's dialog marks the failing field itself.
          if (problems.isEmpty()) {
            exitCode = action.exitCode
            dialog.dispose()
          }
          else problem.text = problems.first().message
        }
      })
    }
    dialog.contentPane.add(centerPanel ?: JPanel(), BorderLayout.CENTER)
    dialog.contentPane.add(buttons, BorderLayout.SOUTH)
    dialog.pack()
    dialog.setLocationRelativeTo(null)
    dialog.isVisible = true
    return exitCode
  }

  private fun dialogPanels(component: Component?): List<DialogPanel> = when (component) {
    is DialogPanel -> listOf(component)
    is Container -> component.components.flatMap { dialogPanels(it) }
    else -> emptyList()
  }
}

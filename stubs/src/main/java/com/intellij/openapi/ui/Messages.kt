// Stand-in for the IDE host: message dialogs; headless, a dialog answers Cancel.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import java.awt.GraphicsEnvironment
import java.awt.Component
import javax.swing.Icon
import javax.swing.JOptionPane
import javax.swing.UIManager

object Messages {
  const val OK = 0
  const val CANCEL = 2

  @JvmStatic fun getWarningIcon(): Icon? = UIManager.getIcon("OptionPane.warningIcon")
  @JvmStatic fun getErrorIcon(): Icon? = UIManager.getIcon("OptionPane.errorIcon")

  @JvmStatic fun showMessageDialog(project: Project?, message: String, title: String?, icon: Icon?) =
    showMessageDialog(null as Component?, message, title, icon)

  /**
   * With a null icon, Swing shows its error icon here because the message type is always error;
   * IntelliJ shows no icon then.
   */
  @JvmStatic fun showMessageDialog(parent: Component?, message: String, title: String?, icon: Icon?) {
    if (GraphicsEnvironment.isHeadless()) System.err.println("${title.orEmpty()}: $message")
    else JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE, icon)
  }

  @JvmStatic fun showDialog(parent: Component?, message: String, title: String?, options: Array<String>, defaultOption: Int, icon: Icon?): Int {
    if (GraphicsEnvironment.isHeadless()) return -1
    return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, icon, options, options[defaultOption])
  }

  @JvmStatic fun showErrorDialog(message: String, title: String) = showMessageDialog(null as Component?, message, title, null)

  @JvmStatic fun showOkCancelDialog(project: Project?, message: String, title: String, okText: String, cancelText: String, icon: Icon?): Int {
    if (GraphicsEnvironment.isHeadless()) return CANCEL
    val answer = JOptionPane.showOptionDialog(null, message, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, icon, arrayOf(okText, cancelText), okText)
    return if (answer == 0) OK else CANCEL
  }
}

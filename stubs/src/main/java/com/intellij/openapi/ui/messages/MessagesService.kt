// Stand-in for the IDE host: shows message dialogs; headless, a dialog answers its first option.
package com.intellij.openapi.ui.messages

import com.intellij.openapi.project.Project
import java.awt.GraphicsEnvironment
import javax.swing.Icon
import javax.swing.JOptionPane

open class MessagesService {
  open fun showMessageDialog(project: Project?, message: String?, title: String?, options: Array<String>, icon: Icon?, doNotAskOption: Any?): Int {
    if (GraphicsEnvironment.isHeadless()) return 0
    return JOptionPane.showOptionDialog(null, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, icon, options, options.firstOrNull())
  }

  companion object {
    private val instance = MessagesService()
    @JvmStatic fun getInstance(): MessagesService = instance
  }
}

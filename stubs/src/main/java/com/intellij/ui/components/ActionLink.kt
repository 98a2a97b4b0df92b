// Stand-in for the IDE host: a link-styled button that runs its action.
package com.intellij.ui.components

import java.awt.event.ActionListener
import javax.swing.JButton

open class ActionLink(text: String = "", action: ActionListener? = null) : JButton(text) {
  init {
    isBorderPainted = false
    isContentAreaFilled = false
    if (action != null) addActionListener(action)
  }
}

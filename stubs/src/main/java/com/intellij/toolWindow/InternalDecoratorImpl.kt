// Stand-in for the IDE host: the frame around a tool window, with an optional header component.
package com.intellij.toolWindow

import javax.swing.JComponent
import javax.swing.JPanel

class InternalDecoratorImpl : JPanel() {
  var headerComponent: JComponent? = null
    private set

  fun setHeaderComponent(component: JComponent?) { headerComponent = component }
}

// Stand-in for the IDE host: the frame around a tool window, with an optional header component.
package com.intellij.toolWindow

import com.intellij.openapi.wm.impl.InternalDecorator
import javax.swing.JComponent

open class InternalDecoratorImpl : InternalDecorator() {
  var headerComponent: JComponent? = null
    private set

  fun setHeaderComponent(component: JComponent?) { headerComponent = component }
}

// Stand-in for the IDE host: how toolbar buttons paint their background for their state.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionButtonComponent
import java.awt.Graphics
import javax.swing.JComponent
import javax.swing.UIManager

open class ActionButtonLook {
  fun paintBackground(g: Graphics, component: JComponent) {
    val state = (component as? ActionButtonComponent)?.popState ?: ActionButtonComponent.NORMAL
    if (state == ActionButtonComponent.NORMAL) return
    g.color = UIManager.getColor(if (state == ActionButtonComponent.PUSHED) "Button.select" else "Button.background") ?: component.background
    g.fillRect(0, 0, component.width, component.height)
  }

  fun updateUI() {}

  companion object {
    @JvmField val SYSTEM_LOOK: ActionButtonLook = ActionButtonLook()
  }
}

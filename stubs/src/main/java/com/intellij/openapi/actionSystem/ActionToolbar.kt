// Stand-in for the IDE host: a toolbar of actions.
package com.intellij.openapi.actionSystem

import java.awt.Component
import java.awt.Dimension

interface ActionToolbar {
  val component: javax.swing.JComponent

  /** Updates the presentations of the toolbar's actions (they show their own state here). */
  fun updateActionsAsync() {}

  companion object {
    @JvmField val DEFAULT_MINIMUM_BUTTON_SIZE = Dimension(22, 22)

    /** The toolbar whose component holds [component], if any. */
    @JvmStatic fun findToolbarBy(component: Component?): ActionToolbar? =
      generateSequence(component) { it.parent }.firstNotNullOfOrNull { (it as? javax.swing.JComponent)?.getClientProperty(ActionToolbar::class.java) as? ActionToolbar }
  }
}

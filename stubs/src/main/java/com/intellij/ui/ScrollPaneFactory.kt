// Stand-in for the IDE host: scroll panes.
package com.intellij.ui

import java.awt.Component
import javax.swing.BorderFactory
import javax.swing.JScrollPane

/**
 * Hands out a plain JScrollPane, where the IDE gives a JBScrollPane.
 */
object ScrollPaneFactory {
  @JvmStatic
  @JvmOverloads
  fun createScrollPane(view: Component?, withoutBorder: Boolean = false): JScrollPane =
    JScrollPane(view).apply { if (withoutBorder) border = BorderFactory.createEmptyBorder() }
}

// Stand-in for the IDE host: the main toolbar's background for a button state.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.ui.JBColor
import java.awt.Color
import javax.swing.JComponent

fun getHeaderBackgroundColor(component: JComponent, state: Int): Color =
  if (state == ActionButtonComponent.NORMAL) component.parent?.background ?: JBColor.PanelBackground else JBColor.PanelBackground.darker()
